/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

/**
 * The device's position on the map, from the platform's location providers. The symbol is not drawn; while the pan
 * mode is not OFF, the map is centred on each position (the device's heading is not followed).
 */
public class LocationDisplay {

    public enum AutoPanMode {
        OFF, COMPASS_NAVIGATION
    }

    private final MapView mapView;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LocationDisplay.this.location = location;
            pan();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    private volatile boolean started;
    private AutoPanMode autoPanMode = AutoPanMode.OFF;
    private Location location;

    LocationDisplay(MapView mapView) {
        this.mapView = mapView;
    }

    public void setAutoPanMode(AutoPanMode autoPanMode) {
        this.autoPanMode = autoPanMode;
        pan();
    }

    public boolean isStarted() {
        return started;
    }

    /** Listens to every enabled provider, starting from the newest last known position; without permission it stays off. */
    public void startAsync() {
        LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
                manager.requestLocationUpdates(provider, 1000, 0, listener, Looper.getMainLooper());
            }
            started = true;
            pan();
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
        }
    }

    public void stop() {
        ((LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
        started = false;
    }

    private void pan() {
        if (started && autoPanMode != AutoPanMode.OFF && location != null && mapView.getSpatialReference() != null) {
            Point point = (Point) GeometryEngine.project(new Point(location.getLongitude(), location.getLatitude(),
                    SpatialReference.create(4326)), mapView.getSpatialReference());
            mapView.setViewpointCenterAsync(point, mapView.getMapScale());
        }
    }
}
