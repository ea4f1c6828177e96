package hk.gov.elvador.app.data.info.entity;

/**
 * One grace period in minutes with an optional remark.
 */
public class CarParkGracePeriodEntity {
    private int minutes;
    private String remark;

    public int getMinutes() {
        return minutes;
    }

    public String getRemark() {
        return remark;
    }
}
