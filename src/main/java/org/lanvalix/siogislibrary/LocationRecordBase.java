/*
 * Plain holder for thirteen values in generically named protected fields, set once by the
 * constructor and read back through matching getters. Subclasses give the fields their meaning.
 * LocationRecord, for example, reads label as a sector id, count and index as major and minor, and
 * value and threshold as x and y coordinates.
 */
package org.lanvalix.siogislibrary;

abstract class LocationRecordBase {

    protected String label;
    protected String type;
    protected String id;
    protected String key;
    /**
     * The boxed numeric fields can hold null, while enabled is a primitive and always has a value.
     */
    protected Integer count;
    protected Integer index;
    protected Double value;
    protected Double threshold;
    protected boolean enabled;
    protected Double weight;
    protected Double limit;
    protected JsonLocationRecord extra;
    protected Double scale;

    public LocationRecordBase(String label, String type, String id, String key, Integer count, Integer index, Double value, Double threshold, boolean enabled, Double weight, Double limit, JsonLocationRecord extra, Double scale) {
        this.label = label;
        this.type = type;
        this.id = id;
        this.key = key;
        this.count = count;
        this.index = index;
        this.value = value;
        this.threshold = threshold;
        this.enabled = enabled;
        this.weight = weight;
        this.limit = limit;
        // extra is stored as the reference passed in, not copied.
        this.extra = extra;
        this.scale = scale;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getIndex() {
        return index;
    }

    public Double getValue() {
        return value;
    }

    public Double getThreshold() {
        return threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Double getWeight() {
        return weight;
    }

    public Double getLimit() {
        return limit;
    }

    public JsonLocationRecord getExtra() {
        return extra;
    }

    public Double getScale() {
        return scale;
    }
}
