/*
 * Wraps one RoutingResultModel so it can be passed along as a message, and the setter lets a
 * holder swap in a different result.
 */
package hk.gov.elvador.app.presentation.routing.event;

import hk.gov.elvador.app.presentation.routing.model.RoutingResultModel;

public class RoutingResultAvailableEvent {
	private RoutingResultModel routingResultModel;

	public RoutingResultAvailableEvent(RoutingResultModel routingResultModel) {
		this.routingResultModel = routingResultModel;
	}

	public RoutingResultModel getRoutingResultModel() {
		return routingResultModel;
	}

	public void setRoutingResultModel(RoutingResultModel routingResultModel) {
		this.routingResultModel = routingResultModel;
	}
}
