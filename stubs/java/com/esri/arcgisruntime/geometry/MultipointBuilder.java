/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.geometry;

public class MultipointBuilder {

    private final Iterable<Point> points;

    public MultipointBuilder(Iterable<Point> points) {
        this.points = points;
    }

    /** Takes the spatial reference of the first point. */
    public Multipoint toGeometry() {
        SpatialReference spatialReference = null;
        for (Point p : points) {
            spatialReference = p.getSpatialReference();
            break;
        }
        return new Multipoint(points, spatialReference);
    }
}
