/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.concurrent.ListenableFutureTask;

/** A layer the map service draws on its side; only its URL matters here. */
public class ArcGISMapImageLayer extends Layer {

    private final String uri;

    public ArcGISMapImageLayer(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** The sublayers would only be drawn: nothing to load. */
    public ListenableFuture<Void> loadTablesAndLayersAsync() {
        return ListenableFutureTask.done(null);
    }
}
