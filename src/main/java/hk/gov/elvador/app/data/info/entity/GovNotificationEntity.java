/*
 * One notification message: its text and subject, a numeric id, a source id, and two long
 * timestamps named expTs and scheduleTs, each read and written through plain accessors.
 */
package hk.gov.elvador.app.data.info.entity;

public class GovNotificationEntity {

    private String msg;
    private int notifId;
    private String sourceId;
    private String subject;
    /**
     * Longs default to 0 when never set. Nothing here keeps expTs later than scheduleTs, and this
     * class does not fix their unit.
     */
    private long expTs;
    private long scheduleTs;

    public long getExpTs() {
        return expTs;
    }

    public void setExpTs(long expTs) {
        this.expTs = expTs;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getNotifId() {
        return notifId;
    }

    public void setNotifId(int notifId) {
        this.notifId = notifId;
    }

    public long getScheduleTs() {
        return scheduleTs;
    }

    public void setScheduleTs(long scheduleTs) {
        this.scheduleTs = scheduleTs;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
