/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.symbology;

public abstract class MarkerSymbol extends Symbol {

    public void setOffsetX(float offsetX) {
    }

    public void setOffsetY(float offsetY) {
    }
}
