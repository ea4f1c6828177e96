/*
 * Groups a list of facilities of one type under a named stop, whose name is its display text and
 * so its sort key. Parcelling writes the name, the id and a count; when the list has items it then
 * writes the first element's class and the list itself, and the Parcel constructor reads them back
 * in that order.
 */
package hk.gov.elvador.app.presentation.info.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FacilityStop<E extends Facility> extends Facility<FacilityStop> {
    private int stopId;
    private String stopName;
    private List<E> facilityList;

    public FacilityStop() {
    }

    @Override
    public String getDisplayText() {
        return stopName;
    }

    public List<E> getFacilityList() {
        return facilityList;
    }

    public void setFacilityList(List<E> facilityList) {
        this.facilityList = facilityList;
    }

    public int getStopId() {
        return stopId;
    }

    public void setStopId(int stopId) {
        this.stopId = stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public static final Parcelable.Creator<FacilityStop> CREATOR = new Parcelable.Creator<FacilityStop>() {
        @Override
        public FacilityStop createFromParcel(Parcel source) {
            return new FacilityStop(source);
        }

        @Override
        public FacilityStop[] newArray(int size) {
            return new FacilityStop[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stopName);
        dest.writeInt(this.stopId);

        // Count 0 stands for both a null and an empty list, so either comes back as null after a
        // round trip.
        if(facilityList==null || facilityList.size() == 0){
            dest.writeInt(0);
        }else {
            dest.writeInt(facilityList.size());
            // element class is written so the reader can pick its class loader
            dest.writeSerializable(facilityList.get(0).getClass());
            dest.writeList(this.facilityList);
        }
    }


    protected FacilityStop(Parcel in) {
        this.stopName = in.readString();
        this.stopId = in.readInt();
        int count = in.readInt();
        if(count == 0){
            this.facilityList = null;
        }else {
            // Written by writeToParcel only when the count is above 0; its class loader is passed
            // to readList to rebuild the elements.
            Class<E> clazz = (Class<E>) in.readSerializable();

            // Capacity comes from the count written before the list.
            this.facilityList = new ArrayList<>(count);

            in.readList(this.facilityList, clazz.getClassLoader());
        }
    }
}
