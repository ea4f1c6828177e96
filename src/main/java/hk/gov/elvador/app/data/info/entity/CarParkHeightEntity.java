package hk.gov.elvador.app.data.info.entity;

/**
 * One height limit in metres with an optional remark.
 */
public class CarParkHeightEntity {
    private double height;
    private String remark;

    public double getHeight() {
        return height;
    }

    public String getRemark() {
        return remark;
    }
}
