/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GraphicsOverlay {

    /** Graphics come and go from background threads and inside loops over the list. */
    private final List<Graphic> graphics = new CopyOnWriteArrayList<>();
    private volatile boolean visible = true;

    public List<Graphic> getGraphics() {
        return graphics;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
