/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.symbology;

public class TextSymbol extends MarkerSymbol {

    public enum HorizontalAlignment {
        CENTER
    }

    public enum VerticalAlignment {
        MIDDLE
    }

    public TextSymbol(float size, String text, int color, HorizontalAlignment horizontalAlignment,
            VerticalAlignment verticalAlignment) {
    }
}
