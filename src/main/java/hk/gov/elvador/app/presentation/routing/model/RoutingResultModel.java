/*
 * Holds the routing path models for one result. The list stays null until set, and
 * RoutingResultDataMapper leaves it null when the entity has no paths.
 */
package hk.gov.elvador.app.presentation.routing.model;

import java.util.List;

public class RoutingResultModel {
    private List<RoutingPathModel> routingPathModelList;

    public List<RoutingPathModel> getRoutingPathModelList() {
        return routingPathModelList;
    }

    public void setRoutingPathModelList(List<RoutingPathModel> routingPathModelList) {
        this.routingPathModelList = routingPathModelList;
    }
}
