/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.raster;

public class ImageServiceRaster extends Raster {

    private final String uri;

    public ImageServiceRaster(String uri) {
        this.uri = uri;
    }
}
