package org.lanvalix.siogislibrary;

class LocationRecord  extends  LocationRecordBase
{
    public LocationRecord(String label, String type, String id, String key, Integer count, Integer index, Double value, Double threshold, boolean enabled, Double weight, Double limit, JsonLocationRecord extra, Double scale) {
        super(label, type, id, key, count, index, value, threshold, enabled, weight, limit, extra, scale);
    }

    // Callers pass (sectorId, areaId, deviceId, proximity UUID, major, minor, x, y, isPositioning,
    // near distance, max distance, poi, compass drift); x and y are fractions of the area's size.

    String getSectorId() {
        return label;
    }

    String getAreaId() {
        return type;
    }

    String getDeviceId() {
        return id;
    }

    String getProximityUuid() {
        return key;
    }

    Integer getMajor() {
        return count;
    }

    Integer getMinor() {
        return index;
    }

    Double getCoordinateX() {
        return value;
    }

    Double getCoordinateY() {
        return threshold;
    }

    boolean isPositioning() {
        return enabled;
    }

    Double getNearDistance() {
        return weight;
    }

    Double getMaxDistance() {
        return limit;
    }

    JsonLocationRecord getPoi() {
        return extra;
    }

    Double getCompassDrift() {
        return scale;
    }
}
