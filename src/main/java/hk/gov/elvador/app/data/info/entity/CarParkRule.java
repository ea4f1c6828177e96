/*
 * Holds one charge rule as private fields with getters only, taking its days, public-holiday flag
 * and period from CarParkOpenHourEntity. With no setters or constructor, the fields can only be
 * filled by reflection, as a JSON reader does. ranges nests rules of the same type, so a rule can
 * hold sub-rules for other days and periods.
 */
package hk.gov.elvador.app.data.info.entity;

/**
 * One charge rule (day/night park, monthly or hourly) on its days and period. ranges, when
 * given, replace the rule's own days and period.
 */
public class CarParkRule extends CarParkOpenHourEntity {
    private String type;
    private double price;
    /**
     * Stays null when the input has no thresholds.
     */
    private CarParkUsageThresholdEntity[] usageThresholds;
    /**
     * A primitive, so it reads 0.0 when the input leaves it out.
     */
    private double usageMinimum;
    private String reserved;
    private String covered;
    private String remark;
    private String validUntil;
    private String validUntilEnd;
    /**
     * Each entry is a full CarParkRule and may carry ranges of its own; null when absent.
     */
    private CarParkRule[] ranges;

    public String getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public CarParkUsageThresholdEntity[] getUsageThresholds() {
        return usageThresholds;
    }

    public double getUsageMinimum() {
        return usageMinimum;
    }

    public String getReserved() {
        return reserved;
    }

    public String getCovered() {
        return covered;
    }

    public String getRemark() {
        return remark;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public String getValidUntilEnd() {
        return validUntilEnd;
    }

    public CarParkRule[] getRanges() {
        return ranges;
    }
}
