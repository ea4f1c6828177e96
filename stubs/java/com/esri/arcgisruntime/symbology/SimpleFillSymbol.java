/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.symbology;

public class SimpleFillSymbol extends Symbol {

    public enum Style {
        SOLID
    }

    public SimpleFillSymbol(Style style, int color, SimpleLineSymbol outline) {
    }

    public void setOutline(SimpleLineSymbol outline) {
    }
}
