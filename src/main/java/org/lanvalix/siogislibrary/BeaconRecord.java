/*
 * Holds one beacon's iBeacon id, area, position and trigger settings, all final and set once. Only
 * x and y are private behind getters; the other fields are read directly within the package.
 */
package org.lanvalix.siogislibrary;

import org.json.JSONObject;

/**
 * One beacon as SmartLocationManager hands it to the BeaconManager, its position in metres in the
 * area. It is the payload the tracker reports POI triggers with.
 */
class BeaconRecord {
    final String uuid;
    final int major;
    final int minor;
    final String areaId;
    final String beaconId;
    private final float x;
    private final float y;
    final boolean threshold;
    final Double duration;
    final Double txPower;
    final String url;
    final Double timeout;
    final JSONObject info;
    final boolean trackingEnabled;
    final Double mountHeight;

    /**
     * Stores positioning in threshold, nearDistance in duration, maxDistance in txPower, poiId in
     * url and compassDrift in mountHeight, so read those fields by this mapping. The Double
     * arguments are boxed and may arrive null.
     */
    BeaconRecord(String uuid, int major, int minor, String areaId, String beaconId, float x, float y,
            boolean positioning, Double nearDistance, Double maxDistance, String poiId, Double timeout,
            JSONObject metaDatas, boolean trackingEnabled, Double compassDrift) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.areaId = areaId;
        this.beaconId = beaconId;
        this.x = x;
        this.y = y;
        this.threshold = positioning;
        this.duration = nearDistance;
        this.txPower = maxDistance;
        this.url = poiId;
        this.timeout = timeout;
        this.info = metaDatas;
        this.trackingEnabled = trackingEnabled;
        this.mountHeight = compassDrift;
    }

    float getX() {
        return x;
    }

    float getY() {
        return y;
    }
}
