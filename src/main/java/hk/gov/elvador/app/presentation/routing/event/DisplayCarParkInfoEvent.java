/*
 * Carries no data; its type alone is the signal.
 */
package hk.gov.elvador.app.presentation.routing.event;

public class DisplayCarParkInfoEvent {
	public DisplayCarParkInfoEvent() {
		//dummy constructor
	}
}
