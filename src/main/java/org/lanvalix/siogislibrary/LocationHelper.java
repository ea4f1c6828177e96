/*
 * Picks a location provider implementation and defines the start, stop and callback contract that
 * both providers follow.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;
import android.location.Location;

abstract class LocationHelper {

    /**
     * Uses FusedLocationHelper when Google Play services is reported available, otherwise
     * LocationManagerHelper built with zero arguments.
     */
    public static LocationHelper createFor(Context context) {
        if (FusedLocationHelper.isGooglePlayServicesAvailable(context)) {
            return new FusedLocationHelper(context, 5000L, 1000L);
        } else {
            return new LocationManagerHelper(context, 0L, 0f);
        }
    }

    public interface Callback {
        void updateCurrLocation(Location currLocation);
        void onErrorFound(int error);
    }

    public abstract void start();

    public abstract void setCallback(Callback cb);

    public abstract void stop();
}
