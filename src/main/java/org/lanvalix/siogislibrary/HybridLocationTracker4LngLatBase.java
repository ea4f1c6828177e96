/*
 * Declares the same three location sources for longitude and latitude work. Its callback reports
 * positions as Android Location objects with floor and confidence, as well as raw coordinate
 * changes and integer system error codes.
 */
package org.lanvalix.siogislibrary;

import android.location.Location;

/**
 * abstract base class for Hybrid Location Tracker Longitude & Latitude
 *
 */

abstract class HybridLocationTracker4LngLatBase {

    public enum LOCATION_MODE {
        BEACON,
        GPS,
        STEP_COUNTER
    }

    public interface Callback {

        void triggerPOI(double direction, Object tag);

        void compassNeedCalibration();

        void compassCalibrationDone();

        void triggerNearbyEvent(String name, boolean isEnter);

        void triggerNoKnownBeaconFound();

        /**
         * Mode comes first here, followed by the Location, address, floor and a confidence value.
         */
        void updateCurrLocation(LOCATION_MODE mode, Location location, String address, float floor, float confidence);

        void onLocationChanged(Double longitude, Double latitude, String updateType);

        void onSystemError(int systemError);

        void updateOrientation(float angle);


        void getCurrentBeaconList(BeaconReading[] beacons);
    }

    private static final String TAG = LngLatHybridTracker.class.getSimpleName();
}
