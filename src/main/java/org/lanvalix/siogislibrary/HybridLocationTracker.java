/*
 * Declares the three sources a position can come from, and a callback whose methods carry compass
 * calibration state, POI and nearby events, x and y positions with their source, orientation and
 * beacon readings.
 */
package org.lanvalix.siogislibrary;

/**
 * Hybrid Location Tracker class
 *
 *
 */

class HybridLocationTracker {

    /**
     * Location modes
     */
    public enum LOCATION_MODE {
        BEACON,
        GPS,
        STEP_COUNTER
    }

    /**
     * Callback APIs to get / notify users
     */
    public interface Callback {

        void compassNeedCalibration();

        void compassCalibrationDone();

        void triggerPOI(double direction, Object tag);

        void triggerNearbyEvent(String name, boolean isEnter);

        void triggerNoKnownBeaconFound();

        /**
         * Position arrives as an address plus float x and y, along with the mode that produced it.
         */
        void updateCurrLocation(String address,
                                float x, float y,
                              LOCATION_MODE mode);

        void updateOrientation(float angle);

        void getCurrentBeaconList(BeaconReading[] beacons);
    }

    private static final String TAG = HybridLocationTracker.class.getSimpleName();
}
