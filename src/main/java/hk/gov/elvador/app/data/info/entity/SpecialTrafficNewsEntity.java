/*
 * Mutable holder that pairs two notification lists, en and tc, with a ribbon string for each and a
 * long timestamp. Every field is a plain get/set pair, with no checks.
 */
package hk.gov.elvador.app.data.info.entity;

import java.util.List;

public class SpecialTrafficNewsEntity {
    private String enRibbon;
    private String tcRibbon;
    /**
     * Setters keep the caller's list itself, so later changes to that list show through the
     * getters; either list may be null.
     */
    private List<SpecialTrafficNewsNotificationEntity> en;
    private List<SpecialTrafficNewsNotificationEntity> tc;
    /**
     * timestamp is a bare long whose unit is not fixed here; it reads 0 until set.
     */
    private long timestamp;

    public List<SpecialTrafficNewsNotificationEntity> getEn() {
        return en;
    }

    public void setEn(List<SpecialTrafficNewsNotificationEntity> en) {
        this.en = en;
    }

    public List<SpecialTrafficNewsNotificationEntity> getTc() {
        return tc;
    }

    public void setTc(List<SpecialTrafficNewsNotificationEntity> tc) {
        this.tc = tc;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getEnRibbon() {
        return enRibbon;
    }

    public void setEnRibbon(String enRibbon) {
        this.enRibbon = enRibbon;
    }

    public String getTcRibbon() {
        return tcRibbon;
    }

    public void setTcRibbon(String tcRibbon) {
        this.tcRibbon = tcRibbon;
    }
}
