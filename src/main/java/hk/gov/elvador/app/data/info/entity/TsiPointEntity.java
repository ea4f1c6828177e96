/*
 * Mutable holder of two TrafficCameraEntity arrays, en and tc, plus a long timestamp. The setters
 * keep the caller's arrays themselves, and each array getter returns null until its setter is
 * called.
 */
package hk.gov.elvador.app.data.info.entity;

public class TsiPointEntity {

    private TrafficCameraEntity[] en;
    private TrafficCameraEntity[] tc;
    private long timestamp;

    public TrafficCameraEntity[] getEn() {
        return en;
    }

    public void setEn(TrafficCameraEntity[] en) {
        this.en = en;
    }

    public TrafficCameraEntity[] getTc() {
        return tc;
    }

    public void setTc(TrafficCameraEntity[] tc) {
        this.tc = tc;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
