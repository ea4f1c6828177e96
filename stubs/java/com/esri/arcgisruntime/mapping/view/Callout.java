/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.esri.arcgisruntime.geometry.Point;

/** The map view's one callout. While it shows, its content is a child of the map view. */
public class Callout {

    /** The callout's frame, from an XML resource; nothing of it is drawn. */
    public static class Style {

        public Style(Context context, int styleXmlResourceId) {
        }
    }

    private final MapView mapView;
    private View content;
    private Point location;
    private boolean showing;

    Callout(MapView mapView) {
        this.mapView = mapView;
    }

    public void setStyle(Style style) {
    }

    public void setContent(View content) {
        boolean wasShowing = showing;
        dismiss();
        this.content = content;
        if (wasShowing) {
            show();
        }
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Point getLocation() {
        return location;
    }

    public void show() {
        if (content != null && content.getParent() == null) {
            mapView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        showing = true;
    }

    public void dismiss() {
        if (content != null) {
            mapView.removeView(content);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
