package org.lanvalix.siogislibrary;

class LocationRecord  extends  LocationRecordBase
{
    public LocationRecord(String label, String type, String id, String key, Integer count, Integer index, Double value, Double threshold, boolean enabled, Double weight, Double limit, JsonLocationRecord extra, Double scale) {
        super(label, type, id, key, count, index, value, threshold, enabled, weight, limit, extra, scale);
    }
}
