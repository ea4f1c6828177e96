package org.lanvalix.siogislibrary;

import android.content.Context;

import java.util.Map;

/**
 * SmartLocationManager's indoor tracker: the IndoorLocationTracker under the names the manager
 * calls it by.
 */
class BeaconManager extends IndoorLocationTracker {

    BeaconManager(Context context) {
        super(context);
    }

    /**
     * Positioning beacons give location fixes within their near distance; the POI beacons trigger
     * within the timeout distance; the compass drift becomes the heading at a fix.
     */
    void addBeacon(BeaconRecord payload, String beaconId, String uuid, int major, int minor, String areaId,
            float x, float y, boolean positioning, Double nearDistance, Double maxDistance, Double timeout,
            Double compassDrift) {
        registerBeacon(payload, beaconId, uuid, major, minor, areaId, x, y, positioning, nearDistance,
                maxDistance, timeout, compassDrift);
    }

    void setAreaOrientations(Map<String, Float> orientations) {
        setAreaRotations(orientations);
    }

    void setSourcesEnabled(boolean movement, boolean notifyOnMovement, boolean beacon) {
        setSensorFlags(movement, notifyOnMovement, beacon);
    }

    void setStepLength(Double length) {
        setStepLength(length.floatValue());
    }

    /** Scales the near distance of the beacons added afterwards. */
    void setWeightFactor(float factor) {
        setDistanceScale((double) factor);
    }

    /** The device profile's distance scale for the estimated beacon distances. */
    void setNotifyDuration(double scale) {
        setBeaconDistanceScale(scale);
    }

    /** The device profile's step threshold for the step detector. */
    void setOrientationThreshold(float threshold) {
        setStepHeading(threshold);
    }
}
