/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.HashMap;
import java.util.Map;

public class Graphic {

    private final Geometry geometry;
    private final Map<String, Object> attributes;
    private volatile Symbol symbol;
    private volatile int zIndex;

    public Graphic(Geometry geometry, Map<String, Object> attributes, Symbol symbol) {
        this.geometry = geometry;
        this.attributes = new HashMap<>(attributes);
        this.symbol = symbol;
    }

    public Graphic(Geometry geometry, Symbol symbol) {
        this(geometry, new HashMap<>(), symbol);
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
