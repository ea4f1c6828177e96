/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;

public class Viewpoint {

    private final Envelope targetGeometry;

    public Viewpoint(Envelope targetGeometry) {
        this.targetGeometry = targetGeometry;
    }

    public Geometry getTargetGeometry() {
        return targetGeometry;
    }
}
