/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

public class PictureMarkerSymbol extends MarkerSymbol {

    private float width;
    private float height;

    /** The size starts as the picture's own. */
    public PictureMarkerSymbol(BitmapDrawable picture) {
        this.width = picture.getIntrinsicWidth();
        this.height = picture.getIntrinsicHeight();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /** The picture is already in memory. */
    public void loadAsync() {
    }
}
