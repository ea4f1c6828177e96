/*
 * Holds one route at one stop as a map facility, with route, stop and location fields plus two
 * positions: a map Point and a serializable SimplePoint. compareTo groups entries by route name
 * and route id, and within a route orders them by routeSeq, serviceMode, specialType and stopSeq.
 * Equality and hashing use a narrower key of routeId, routeSeq, serviceMode and specialType.
 * Parcelling writes fields in a fixed order that the Parcel constructor reads back, with inRange
 * carried as an int.
 */
package hk.gov.elvador.app.presentation.info.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

import com.esri.arcgisruntime.geometry.Point;

public class Bus extends Facility<Bus> implements Comparable<Bus>, Parcelable {
    private String companyCode;
    private String stopId;
    private String stopName;
    private String routeName;
    private int routeSeq;
    private String stopAddress;
    private String locStartName;
    private String locEndName;
    private String specialType;
    private int routeId;
    private String serviceMode;
    private int stopSeq;
    /**
     * Shadows the protected point in Facility; the overriding getPoint and setPoint in this class
     * read and write this field instead.
     */
    private Point point;
    private String point3;
    /**
     * Also shadows Facility's field; the getSimplePoint override and both setSimplePoint methods
     * use this one.
     */
    private SimplePoint simplePoint;
    /**
     * Set by callers through setInRange and carried across a parcel as 1 or 0.
     */
    private boolean inRange;

    public Bus() {
    }

    @Override
    public String getDisplayText() {
        return routeName;
    }

    @Override
    public int compareTo(Bus o) {
        // A null argument sorts after this entry, since 1 is returned.
        if (o == null)
            return 1;
        // When route ids differ, the order comes from routeName compared as strings, so "10" sorts
        // before "9", and then from route id when the names match.
        if (routeId == o.getRouteId()) {
            // Within one route id, routeSeq decides first: routeSeq 1 against 2 gives 1 - 2 = -1,
            // so the first entry sorts earlier.
            if (routeSeq == o.getRouteSeq()) {
                // With route id and routeSeq equal, serviceMode and then specialType are compared
                // as strings; on this path this entry's values must be non-null, as equals is
                // called on them.
                if (!serviceMode.equals(o.getServiceMode())) {
                    return serviceMode.compareTo(o.getServiceMode());
                }
                if (!specialType.equals(o.getSpecialType())) {
                    return specialType.compareTo(o.getSpecialType());
                }
                // Stop order is the last tie-breaker: stopSeq 3 against 7 gives -4.
                return stopSeq - o.getStopSeq();
            } else {
                return routeSeq - o.getRouteSeq();
            }
        } else {
            int byName = routeName.compareTo(o.getRouteName());
            return byName != 0 ? byName : Integer.compare(routeId, o.getRouteId());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }

        if (o == null || getClass() != o.getClass()){
            return false;
        }

        Bus bus = (Bus) o;

        // Only routeSeq, routeId, specialType and serviceMode are compared, so entries for
        // different stops that share these four values are equal.
        if (routeSeq != bus.routeSeq) return false;
        if (routeId != bus.routeId) return false;
        // Two null specialType values count as equal, and a null never equals a non-null.
        if (specialType != null ? !specialType.equals(bus.specialType) : bus.specialType != null) return false;
        return serviceMode != null ? serviceMode.equals(bus.serviceMode) : bus.serviceMode == null;

    }

    @Override
    public int hashCode() {
        int result;
        // Uses the same four fields as equals, so equal entries hash alike. Example: routeSeq 1,
        // routeId 5 and both strings null give 1, then 31, then 31 * 31 + 5 = 966, then 31 * 966 =
        // 29946.
        result = routeSeq;

        result = 31 * result + (specialType != null ? specialType.hashCode() : 0);
        result = 31 * result + routeId;
        result = 31 * result + (serviceMode != null ? serviceMode.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "Bus{" +
                "companyCode='" + companyCode + '\'' +
                ", stopId='" + stopId + '\'' +
                ", stopName='" + stopName + '\'' +
                ", routeName='" + routeName + '\'' +
                ", routeSeq=" + routeSeq +
                ", stopAddress='" + stopAddress + '\'' +
                ", locStartName='" + locStartName + '\'' +
                ", locEndName='" + locEndName + '\'' +
                ", specialType='" + specialType + '\'' +
                ", routeId=" + routeId +
                ", serviceMode='" + serviceMode + '\'' +
                ", stopSeq=" + stopSeq +
                ", simplePoint=" + simplePoint +
                ", inRange=" + inRange +
                '}';
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getLocEndName() {
        return locEndName;
    }

    public void setLocEndName(String locEndName) {
        this.locEndName = locEndName;
    }

    public String getLocStartName() {
        return locStartName;
    }

    public void setLocStartName(String locStartName) {
        this.locStartName = locStartName;
    }

    @Override
    public Point getPoint() {
        return point;
    }

    @Override
    public SimplePoint getSimplePoint() {
        return simplePoint;
    }

    @Override
    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * Replaces any earlier SimplePoint with a new one instead of changing the old object.
     */
    public void setSimplePoint(double x, double y) {
        this.simplePoint = new SimplePoint(x, y);
    }

    public void setSimplePoint(SimplePoint simplePoint) {
        this.simplePoint = simplePoint;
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

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getStopAddress() {
        return stopAddress;
    }

    public void setStopAddress(String stopAddress) {
        this.stopAddress = stopAddress;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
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

    public boolean isInRange() {
        return inRange;
    }

    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    /**
     * Android reads this static field to rebuild a Bus from a parcel; createFromParcel hands off
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Bus> CREATOR = new Parcelable.Creator<Bus>() {
        @Override
        public Bus createFromParcel(Parcel source) {
            return new Bus(source);
        }

        @Override
        public Bus[] newArray(int size) {
            return new Bus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format: the Parcel constructor reads the same fields in the
        // same order, e.g. companyCode after locEndName in both, so a field added or moved here
        // needs the same change there.
        dest.writeString(this.stopId);
        dest.writeString(this.stopName);
        dest.writeString(this.routeName);
        dest.writeInt(this.routeSeq);
        dest.writeString(this.stopAddress);
        dest.writeString(this.locStartName);
        dest.writeString(this.locEndName);
        dest.writeString(this.companyCode);
        dest.writeString(this.specialType);
        dest.writeInt(this.routeId);
        dest.writeString(this.serviceMode);
        dest.writeInt(this.stopSeq);
        // SimplePoint implements Serializable, which is what lets it go through writeSerializable.
        dest.writeSerializable(this.simplePoint);
        // The constructor turns this back into true only when it reads 1.
        dest.writeInt(inRange? 1 : 0);
    }

    /**
     * Called by CREATOR; each read must match the write at the same position in writeToParcel.
     */
    protected Bus(Parcel in) {
        this.stopId = in.readString();
        this.stopName = in.readString();
        this.routeName = in.readString();
        this.routeSeq = in.readInt();
        this.stopAddress = in.readString();
        this.locStartName = in.readString();
        this.locEndName = in.readString();
        this.companyCode = in.readString();
        this.specialType = in.readString();
        this.routeId = in.readInt();
        this.serviceMode = in.readString();
        this.stopSeq = in.readInt();
        this.simplePoint = (SimplePoint) in.readSerializable();
        this.inRange = in.readInt() == 1;
    }
}
