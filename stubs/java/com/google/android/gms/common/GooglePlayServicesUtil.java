/*
 * Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil. Play
 * services is an app on a phone, absent here, so it is reported missing.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
