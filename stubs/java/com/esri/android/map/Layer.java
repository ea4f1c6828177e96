/*
 * Stand-in for ArcGIS Runtime SDK for Android 10.x, com.esri.android.map.Layer: a layer of a map,
 * by its URL. Nothing is rendered here.
 */
package com.esri.android.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

public abstract class Layer {
    private final String url;

    protected Layer(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The extents and spatial reference would tell a map where to draw; nothing is drawn here. */
    protected void setFullExtent(Envelope extent) {
    }

    protected void setInitialExtent(Envelope extent) {
    }

    protected void setDefaultSpatialReference(SpatialReference spatialReference) {
    }

    /** Called by a subclass once its settings are in place; there is no map here to tell. */
    protected void initLayer() {
    }
}
