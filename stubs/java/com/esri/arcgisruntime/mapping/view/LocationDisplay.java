/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping.view;

/** The device's position on the map. The symbol is not drawn, so the pan mode changes nothing here. */
public class LocationDisplay {

    public enum AutoPanMode {
        OFF, COMPASS_NAVIGATION
    }

    private volatile boolean started;

    LocationDisplay() {
    }

    public void setAutoPanMode(AutoPanMode autoPanMode) {
    }

    public boolean isStarted() {
        return started;
    }

    public void startAsync() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
