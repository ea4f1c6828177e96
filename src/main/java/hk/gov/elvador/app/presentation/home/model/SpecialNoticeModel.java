/*
 * Describes a special notice: a source page to show, an optional target page to open on tap, a
 * share id, a display window from startTime to endTime, and a height-to-width ratio used to size
 * the notice. It is Parcelable so it can be passed as a fragment argument. writeToParcel and the
 * Parcel constructor use the same field order and encode a null date as -1.
 */
package hk.gov.elvador.app.presentation.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.GregorianCalendar;

public class SpecialNoticeModel implements Parcelable {

    private Date startTime;
    private Date endTime;
    private String source;
    /**
     * Page opened when the notice is tapped; when it is null or empty, a tap only dismisses the
     * notice.
     */
    private String target;
    private String shareId;
    /**
     * Height divided by width: 0.5 makes the notice half as tall as it is wide.
     */
    private double ratio;

    /**
     * A notice counts as empty when its source is null or zero-length, whatever the other fields
     * hold.
     */
    public boolean isEmpty(){
        return source == null || source.length() == 0;
    }

    /**
     * Both bounds are exclusive, so at exactly startTime or endTime the notice is outside its
     * period.
     */
    public boolean isInTimePeriod() {
        final Date now = GregorianCalendar.getInstance().getTime();
        return now.after(startTime) && now.before(endTime);
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public String toString() {
        return "SpecialNoticeModel{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", source='" + source + '\'' +
                ", target='" + target + '\'' +
                ", shareId='" + shareId + '\'' +
                ", ratio=" + ratio +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeString(this.source);
        dest.writeString(this.target);
        dest.writeString(this.shareId);
        dest.writeDouble(this.ratio);
    }

    public SpecialNoticeModel() {
    }

    protected SpecialNoticeModel(Parcel in) {
        // Reads back in write order: start, end, source, target, shareId, ratio.
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.source = in.readString();
        this.target = in.readString();
        this.shareId = in.readString();
        this.ratio = in.readDouble();
    }

    public static final Creator<SpecialNoticeModel> CREATOR = new Creator<SpecialNoticeModel>() {
        @Override
        public SpecialNoticeModel createFromParcel(Parcel source) {
            return new SpecialNoticeModel(source);
        }

        @Override
        public SpecialNoticeModel[] newArray(int size) {
            return new SpecialNoticeModel[size];
        }
    };
}
