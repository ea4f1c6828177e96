/*
 * Extends QueryTaskParams with a route id and a route sequence, which BusStopQueryUseCase writes
 * as integers into its ROUTE_ID and ROUTE_SEQ filter.
 */
package hk.gov.elvador.app.domain.info.interactor;

public class BusRouteQueryParams extends QueryTaskParams {
    protected int routeId;
    protected int routeSeq;

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public int getRouteSeq() {
        return routeSeq;
    }

    public void setRouteSeq(int routeSeq) {
        this.routeSeq = routeSeq;
    }
}
