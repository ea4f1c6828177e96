/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.layers;

public abstract class Layer {

    private volatile boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
