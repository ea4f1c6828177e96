/*
 * One notification with detail and summary text, an int id and a long referenceDate, mapped by
 * Gson.
 */
package hk.gov.elvador.app.data.info.entity;

import com.google.gson.annotations.SerializedName;

public class SpecialTrafficNewsNotificationEntity {
    private String detail;
    /**
     * The JSON key is msgID with an upper-case ID. A missing key leaves msgId at 0, and changing
     * the annotation would stop the key from mapping.
     */
    @SerializedName("msgID")
    private int msgId;
    private long referenceDate;
    private String summary;
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public int getMsgId() {
        return msgId;
    }
    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
    public long getReferenceDate() {
        return referenceDate;
    }
    public void setReferenceDate(long referenceDate) {
        this.referenceDate = referenceDate;
    }
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
}
