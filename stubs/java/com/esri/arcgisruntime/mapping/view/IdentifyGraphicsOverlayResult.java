/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping.view;

import java.util.List;

public class IdentifyGraphicsOverlayResult {

    private final List<Graphic> graphics;

    IdentifyGraphicsOverlayResult(List<Graphic> graphics) {
        this.graphics = graphics;
    }

    /** Topmost first. */
    public List<Graphic> getGraphics() {
        return graphics;
    }
}
