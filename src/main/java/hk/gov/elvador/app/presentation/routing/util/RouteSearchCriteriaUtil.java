/*
 * Swaps the origin and destination points of a route search criteria object in place.
 */
package hk.gov.elvador.app.presentation.routing.util;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.presentation.routing.model.RouteSearchCriteria;

public class RouteSearchCriteriaUtil {

    public static void swapInputLocation(RouteSearchCriteria searchCriteria) {
        // The origin is held in a local first because the next line overwrites it.
        Point originPoint = searchCriteria.getOriginPoint();
        searchCriteria.setOriginPoint(searchCriteria.getDestinationPoint());
        searchCriteria.setDestinationPoint(originPoint);
    }
}
