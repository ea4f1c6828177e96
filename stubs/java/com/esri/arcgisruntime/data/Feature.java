/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Geometry;

import java.util.Map;

public class Feature {

    private final Map<String, Object> attributes;
    private final Geometry geometry;

    Feature(Map<String, Object> attributes, Geometry geometry) {
        this.attributes = attributes;
        this.geometry = geometry;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
