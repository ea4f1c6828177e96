/*
 * Converts points between the Hong Kong 1980 Grid (EPSG 2326) and WGS84 longitude/latitude (EPSG
 * 4326) with the ArcGIS GeometryEngine.
 */
package hk.gov.elvador.app.presentation.routing.util;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

public class CoordinateUtil {

    private static final int SPATIAL_REFERENCE_HK1980 = 2326;
    private static final int SPATIAL_REFERENCE_WGS84 = 4326;

    public static Point projectHK1980ToWgs84(Point point) {
        // Only x and y are copied into a new point tagged with the source reference, so any
        // spatial reference already on the input is ignored and z is dropped.
        Point pointHK1980 = new Point(point.getX(), point.getY(),
                SpatialReference.create(SPATIAL_REFERENCE_HK1980));
        // The cast relies on GeometryEngine.project returning a Point when it is given a Point.
        return (Point) GeometryEngine.project(pointHK1980,
                SpatialReference.create(SPATIAL_REFERENCE_WGS84));
    }

    public static Point projectWgs84ToHK1980(Point point) {
        Point pointWgs84 = new Point(point.getX(), point.getY(),
                SpatialReference.create(SPATIAL_REFERENCE_WGS84));
        return (Point) GeometryEngine.project(pointWgs84,
                SpatialReference.create(SPATIAL_REFERENCE_HK1980));
    }
}
