/*
 * Read-only holder for the special_promotion object that Gson fills inside
 * HighlightPostNoticeEntity. There are no setters, so values come only from parsing, and absent
 * keys stay 0, 0.0 or null.
 */
package hk.gov.elvador.app.data.home.entity;

public class SpecialNoticeEntity {

    private long startTime;     // 活动开始时间戳
    private long endTime;       // 活动结束时间戳
    private String source;      // 起点
    private String target;      // 终点
    private String shareId;     // Share ID
    private double ratio;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public String getShareId() {
        return shareId;
    }

    public double getRatio() {
        return ratio;
    }
}
