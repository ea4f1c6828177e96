/*
 * One unloading charge rule: a type, a price, a remark and a list of hour-based thresholds.
 */
package hk.gov.elvador.app.data.info.entity;

public class CarParkUnloadings {
    private String type;
    /**
     * A double, so a missing price reads as 0.0.
     */
    private double price;
    private String remark;
    private CarParkUsageThresholdEntity[] usageThresholds;

    public String getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public CarParkUsageThresholdEntity[] getUsageThresholds() {
        return usageThresholds;
    }
}
