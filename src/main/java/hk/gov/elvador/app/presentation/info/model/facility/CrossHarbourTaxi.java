package hk.gov.elvador.app.presentation.info.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cross-harbour taxi stand. The stop name is the display text; the point is not parceled.
 */
public class CrossHarbourTaxi extends Facility<CrossHarbourTaxi> implements Parcelable {
    private int stopId;
    private String stopName;
    private String district;
    private String region;

    public CrossHarbourTaxi() {
    }

    @Override
    public String getDisplayText() {
        return stopName;
    }

    public void setStopId(int stopId) {
        this.stopId = stopId;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public static final Parcelable.Creator<CrossHarbourTaxi> CREATOR = new Parcelable.Creator<CrossHarbourTaxi>() {
        @Override
        public CrossHarbourTaxi createFromParcel(Parcel source) {
            return new CrossHarbourTaxi(source);
        }

        @Override
        public CrossHarbourTaxi[] newArray(int size) {
            return new CrossHarbourTaxi[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.stopId);
        dest.writeString(this.stopName);
        dest.writeString(this.district);
        dest.writeString(this.region);
    }

    protected CrossHarbourTaxi(Parcel in) {
        this.stopId = in.readInt();
        this.stopName = in.readString();
        this.district = in.readString();
        this.region = in.readString();
    }
}
