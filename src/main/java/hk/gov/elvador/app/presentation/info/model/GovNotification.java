/*
 * Holds one notification's id, source id, scheduled date, subject and message as plain values,
 * each read and written through its own getter and setter with no checks.
 */
package hk.gov.elvador.app.presentation.info.model;

import java.util.Date;

/**
 * A government notification as listed on the map screen.
 */
public class GovNotification {
    /**
     * Stays 0 until setId is called; the object fields stay null until set.
     */
    private int id;
    private String sourceId;
    /**
     * The setter stores the given Date reference itself, so later changes to that Date show here.
     */
    private Date scheduleDate;
    private String subject;
    private String msg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
