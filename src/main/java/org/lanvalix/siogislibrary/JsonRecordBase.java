/*
 * Holds the POI tied to a beacon, together with the sector, area and device it sits under. Every
 * value is final, set once by the constructor and read through a getter.
 */
package org.lanvalix.siogislibrary;

import org.json.JSONObject;

/**
 * The point of interest of a beacon: its id, whether the user must be near the beacon, and its
 * metadata.
 */
abstract class JsonRecordBase {
    private final String sectorId;
    private final String areaId;
    private final String deviceId;
    private final String poiId;
    private final boolean nearRequired;
    private final JSONObject metaDatas;

    JsonRecordBase(String sectorId, String areaId, String deviceId, String poiId, boolean nearRequired,
            JSONObject metaDatas) {
        this.sectorId = sectorId;
        this.areaId = areaId;
        this.deviceId = deviceId;
        this.poiId = poiId;
        this.nearRequired = nearRequired;
        this.metaDatas = metaDatas;
    }

    String getSectorId() {
        return sectorId;
    }

    String getAreaId() {
        return areaId;
    }

    String getDeviceId() {
        return deviceId;
    }

    String getPoiId() {
        return poiId;
    }

    boolean isNearRequired() {
        return nearRequired;
    }

    /**
     * Returns the stored JSONObject itself, not a copy, so changes made to it are seen by every
     * holder of this record.
     */
    JSONObject getMetaDatas() {
        return metaDatas;
    }
}
