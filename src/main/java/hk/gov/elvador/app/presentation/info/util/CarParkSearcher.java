package hk.gov.elvador.app.presentation.info.util;

import android.util.Log;

import com.esri.arcgisruntime.geometry.AngularUnit;
import com.esri.arcgisruntime.geometry.AngularUnitId;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.GeodeticDistanceResult;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

import hk.gov.elvador.app.presentation.info.model.CarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.SearchCarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.VehicleType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * This class help find all nearest carpark info from current location
 * </p>
 *
 * @see Comparable
 * @see GeometryEngine
 * @see Point
 * @see SpatialReference
 */
public class CarParkSearcher {
    private Collection<CarParkViewModel> allCarParks;
    private boolean entryMode;
    private static final LinearUnit METERS = new LinearUnit(LinearUnitId.METERS);
    private static final AngularUnit DEGREES = new AngularUnit(AngularUnitId.DEGREES);
    private SpatialReference spatialReference;
    private VehicleType vehicleType;

    public CarParkSearcher(Collection<CarParkViewModel> allCarParks, SpatialReference spatialReference,
                           VehicleType vehicleType) {
        this.allCarParks = allCarParks;
        this.spatialReference = spatialReference;
        this.vehicleType = vehicleType;
    }

    /**
     * Method for search all carparks within the given distance from the buffer origin
     *
     * @param bufferOrigin origin of the search
     * @param entryMode    whether to use the entrance points instead of the exit points
     * @param distance     maximum distance in meters
     * @return carparks found within the distance
     */
    private List<SearchCarParkViewModel> findCarParksInDistance(Point bufferOrigin,
                                                                boolean entryMode, int distance) {
        List<SearchCarParkViewModel> locations = new ArrayList<>();
        for (CarParkViewModel c : allCarParks) {
            SearchCarParkViewModel carParkInOut = getCar(c, bufferOrigin, entryMode, distance);
            if (carParkInOut != null) {
                locations.add(carParkInOut);
            }
        }
        return locations;
    }

    /**
     * This method uses GeometryEngine to calculate the geodetic distance from the origin to the
     * nearest point of the carpark within the given buffer distance
     *
     * @param c            carpark to check
     * @param bufferOrigin origin of the search
     * @param mode         whether to use the entrance points instead of the exit points
     * @param distance     maximum distance in meters
     * @return the carpark with its nearest point, or null if none lies within the distance
     */
    private SearchCarParkViewModel getCar(CarParkViewModel c, Point bufferOrigin, boolean mode, int distance) {
        // The list returned by getLocation must be non-null, or the loop below throws a
        // NullPointerException.
        List<Point> pl = getLocation(c, mode);
        double minDistance = 99999.0;
        Point rp = null;
        for (Point p : pl) {
            // The origin is rebuilt with spatial reference 2326 for every point before measuring.
            // The spatialReference field is not used here.
            bufferOrigin = new Point(bufferOrigin.getX(), bufferOrigin.getY(),
                    SpatialReference.create(2326));
            Log.d("(CarParkSearcher", "SearchCarParkViewModel():origin: " + bufferOrigin.toString() +
                    ",point: " + p.toString());
            GeodeticDistanceResult gd = GeometryEngine
                    .distanceGeodetic(bufferOrigin, p, METERS, DEGREES, GeodeticCurveType.GEODESIC);
            Double d = gd.getDistance();
            Log.d("(CarParkSearcher", "SearchCarParkViewModel():gd.getDistance()->distance: " +
                    d + ",minDistance:" + minDistance + ", distance: " + distance);
            // A point must beat both the running minimum and the requested distance. Starting at
            // 99999 means that with distance 150000, a point at 120000 m is still excluded. Ties
            // keep the first point found.
            if (d < minDistance && d < distance) {
                minDistance = d;
                rp = p;
            }
        }
        // A car park with no qualifying point yields null, and findCarParksInDistance drops it.
        if (rp != null) {
            SearchCarParkViewModel cp = new SearchCarParkViewModel();
            cp.setDistance(minDistance);
            cp.setName(c.getName());
            cp.setLocationForRouting(rp);
            cp.setVacancyResult(c.getVacancyResult());
            // The vacancy count is set only when the result has an entry for this searcher's
            // vehicle type. Otherwise it is left at its default.
            if (c.getVacancyResult() != null
                    && CarParkDisplayHelper.getVacancy(
                    c.getVacancyResult(), vehicleType) != null) {
                cp.setVacancy(CarParkDisplayHelper.getVacancy(
                        c.getVacancyResult(), vehicleType).getVacancy());
            }
            return cp;
        } else {
            return null;
        }
    }

    /**
     * Entry mode reads the entrance points, and the other mode reads the exit points.
     */
    private List<Point> getLocation(CarParkViewModel carPark, boolean entry) {
        if (entry) {
            return carPark.getCarParkInOut().getInHK1980();
        } else {
            return carPark.getCarParkInOut().getOutHK1980();
        }
    }

    /**
     * This method sorts the search result in its natural order
     *
     * @param nearbyCarParks carparks to sort in place
     * @return the sorted list
     */
    private List<SearchCarParkViewModel> sort(List<SearchCarParkViewModel> nearbyCarParks) {
        // Sorts in place by SearchCarParkViewModel's own ordering and returns the same list
        // instance.
        Collections.sort(nearbyCarParks);
        return nearbyCarParks;
    }

    /**
     * Searches all carparks within the given distance from the origin and sorts them
     *
     * @param origin   origin of the search
     * @param isOrigin whether to use the entrance points instead of the exit points
     * @param distance maximum distance in meters
     * @return the sorted carparks found
     */
    public List<SearchCarParkViewModel> searchNearestCarPark(Point origin, boolean isOrigin, int distance) {
        // isOrigin is passed through as the entry mode, so true searches against entrance points.
        List<SearchCarParkViewModel> unsortCars = findCarParksInDistance(origin, isOrigin, distance);
        return sort(unsortCars);
    }
}
