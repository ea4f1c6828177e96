/*
 * Stand-in for ArcGIS Runtime SDK for Android 10.x, com.esri.android.map.Layer: a layer of a map,
 * with the extents and spatial reference it is drawn in. Nothing is rendered here.
 */
package com.esri.android.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

public abstract class Layer {
    private final String url;
    Envelope fullExtent;
    Envelope initialExtent;
    SpatialReference spatialReference;

    protected Layer(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    protected void setFullExtent(Envelope extent) {
        fullExtent = extent;
    }

    protected void setInitialExtent(Envelope extent) {
        initialExtent = extent;
    }

    protected void setDefaultSpatialReference(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    /** Called by a subclass once its settings are in place; there is no map here to tell. */
    protected void initLayer() {
    }
}
