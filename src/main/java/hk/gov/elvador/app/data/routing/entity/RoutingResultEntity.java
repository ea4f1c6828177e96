/*
 * Holds the routing paths that RoutingResultEntityJsonMapper produces by parsing a routing
 * response with Gson.
 */
package hk.gov.elvador.app.data.routing.entity;

import java.util.List;

public class RoutingResultEntity {

    List<RoutingPathEntity> paths;

    public List<RoutingPathEntity> getPaths() {
        return paths;
    }

    public void setPaths(List<RoutingPathEntity> paths) {
        this.paths = paths;
    }
}
