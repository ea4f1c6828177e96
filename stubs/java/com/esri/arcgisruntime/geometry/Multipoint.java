/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.geometry;

public class Multipoint extends Multipart {

    Multipoint(Iterable<Point> points, SpatialReference spatialReference) {
        super(points, spatialReference);
    }

    @Override
    public String toJson() {
        return "{\"points\":" + coordinatesJson() + spatialReferenceJson() + "}";
    }
}
