/*
 * Declares the source of a routing result between two latitude and longitude pairs, returned as an
 * Observable.
 */
package hk.gov.elvador.app.domain.routing.datasource;

import rx.Observable;

public interface RoutingDataSource {
    Observable result(double lat1, double lng1, double lat2, double lng2);
}
