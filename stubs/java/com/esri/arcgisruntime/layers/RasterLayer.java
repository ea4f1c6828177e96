/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.raster.Raster;

public class RasterLayer extends Layer {

    private final Raster raster;

    public RasterLayer(Raster raster) {
        this.raster = raster;
    }
}
