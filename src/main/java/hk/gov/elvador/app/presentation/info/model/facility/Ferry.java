/*
 * Holds one route at one stop with route, stop, company, service and district fields. Its stop
 * name is the display text, and as it defines no compareTo of its own, sorting uses Facility's
 * string comparison of stop names. Parcelling writes all thirteen fields in a fixed order that the
 * Parcel constructor reads back.
 */
package hk.gov.elvador.app.presentation.info.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

public class Ferry extends Facility<Ferry> implements Comparable<Ferry>, Parcelable {
    /**
     * An int here, unlike Bus where stopId is a String.
     */
    private int stopId;
    private String stopName;
    private String routeName;
    private int routeSeq;
    private String locStartName;
    private String locEndName;
    private String companyCode;
    private String specialType;
    private int routeId;
    private String serviceMode;
    private int stopSeq;
    private String serviceDesc;
    private String district;

    @Override
    public String getDisplayText() {
        // Stop name rather than route name is the label, so these entries sort by stop while Bus
        // and GreenMiniBus sort by route.
        return stopName;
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

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public int getRouteSeq() {
        return routeSeq;
    }

    public void setRouteSeq(int routeSeq) {
        this.routeSeq = routeSeq;
    }

    public String getLocStartName() {
        return locStartName;
    }

    public void setLocStartName(String locStartName) {
        this.locStartName = locStartName;
    }

    public String getLocEndName() {
        return locEndName;
    }

    public void setLocEndName(String locEndName) {
        this.locEndName = locEndName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public int getStopSeq() {
        return stopSeq;
    }

    public void setStopSeq(int stopSeq) {
        this.stopSeq = stopSeq;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Android reads this static field to rebuild a Ferry; createFromParcel passes the parcel to
     * the protected constructor and newArray sizes typed arrays.
     */
    public static final Parcelable.Creator<Ferry> CREATOR = new Parcelable.Creator<Ferry>() {
        @Override
        public Ferry createFromParcel(Parcel source) {
            return new Ferry(source);
        }

        @Override
        public Ferry[] newArray(int size) {
            return new Ferry[size];
        }
    };

    /**
     * Lets callers build an entry with the setters; every field starts at null or 0.
     */
    public Ferry(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of ints and strings here is the parcel format and must match the Parcel
        // constructor read for read, or values land in the wrong fields.
        dest.writeInt(this.stopId);
        dest.writeString(this.stopName);
        dest.writeString(this.routeName);
        dest.writeInt(this.routeSeq);
        dest.writeString(this.locStartName);
        dest.writeString(this.locEndName);
        dest.writeString(this.companyCode);
        dest.writeString(this.specialType);
        dest.writeInt(this.routeId);
        dest.writeString(this.serviceMode);
        dest.writeInt(this.stopSeq);
        dest.writeString(this.serviceDesc);
        // district is the last value written, so a field appended after it must also be read after
        // district.
        dest.writeString(this.district);
    }


    /**
     * Reads the thirteen fields back in the order writeToParcel wrote them.
     */
    protected Ferry(Parcel in) {
        this.stopId = in.readInt();
        this.stopName = in.readString();
        this.routeName = in.readString();
        this.routeSeq = in.readInt();
        this.locStartName = in.readString();
        this.locEndName = in.readString();
        this.companyCode = in.readString();
        this.specialType = in.readString();
        this.routeId = in.readInt();
        this.serviceMode = in.readString();
        this.stopSeq = in.readInt();
        this.serviceDesc = in.readString();
        this.district = in.readString();
    }
}
