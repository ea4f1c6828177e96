/*
 * Stand-in for Google Play services' com.google.android.gms.location.LocationServices.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * Location API token and fused provider holder.
 */
public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
