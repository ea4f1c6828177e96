/*
 * Groups notifications into an en list and a tc list, each with its own ribbon string, under a
 * single timestamp.
 */
package hk.gov.elvador.app.data.info.entity;

import java.util.List;

public class GovNotificationListEntity {

    private long timestamp;
    private String enRibbon;
    private String tcRibbon;
    /**
     * The lists are stored and returned as given, not copied, so changes made through a getter's
     * result show in this object; either list may be null if never set.
     */
    private List<GovNotificationEntity> en;
    private List<GovNotificationEntity> tc;

    public List<GovNotificationEntity> getEn() {
        return en;
    }

    public void setEn(List<GovNotificationEntity> en) {
        this.en = en;
    }

    public List<GovNotificationEntity> getTc() {
        return tc;
    }

    public void setTc(List<GovNotificationEntity> tc) {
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
