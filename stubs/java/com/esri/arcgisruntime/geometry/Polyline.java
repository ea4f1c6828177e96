/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.geometry;

public class Polyline extends Multipart {

    public Polyline(PointCollection points) {
        super(points, points.spatialReference);
    }

    @Override
    public String toJson() {
        return "{\"paths\":[" + coordinatesJson() + "]" + spatialReferenceJson() + "}";
    }
}
