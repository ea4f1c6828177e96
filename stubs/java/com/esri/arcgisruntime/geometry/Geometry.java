/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.geometry;

public abstract class Geometry {

    private final SpatialReference spatialReference;

    Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public abstract Envelope getExtent();

    public abstract boolean isEmpty();

    /** The geometry in ArcGIS JSON, the form the REST services take. */
    public abstract String toJson();

    String spatialReferenceJson() {
        return spatialReference == null ? "" : ",\"spatialReference\":" + spatialReference;
    }

    @Override
    public String toString() {
        return toJson();
    }
}
