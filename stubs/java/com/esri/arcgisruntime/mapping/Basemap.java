/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping;

public class Basemap {

    private final LayerList baseLayers = new LayerList();

    public LayerList getBaseLayers() {
        return baseLayers;
    }
}
