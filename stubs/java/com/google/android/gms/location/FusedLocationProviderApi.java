/*
 * Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi.
 * Every call needs a connected client, and here no client ever connects (Play services is
 * absent), so each one fails as it does on a phone with a client that is not connected.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        throw notConnected();
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        throw notConnected();
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        throw notConnected();
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
