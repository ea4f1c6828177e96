/*
 * Holds one route at one stop with start and end names and a hyperlink string, labelled by route
 * name. Its compareTo orders by route name alone, with a null argument sorting after this entry.
 * It keeps its own point field behind getPoint and setPoint, and parcels eight fields in a fixed
 * order that the Parcel constructor reads back.
 */
package hk.gov.elvador.app.presentation.info.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

import com.esri.arcgisruntime.geometry.Point;

public class GreenMiniBus extends Facility<GreenMiniBus> implements Comparable<GreenMiniBus>, Parcelable {
    private int stopId;
    private String stopName;
    private String routeName;
    private int routeSeq;
    private int routeId;
    private String locStartName;
    private String locEndName;
    private String hyperlink;
    /**
     * Shadows Facility's protected point: the overriding getPoint and setPoint use this field,
     * while getSimplePoint and setSimplePoint still use the one in Facility.
     */
    private Point point;

    @Override
    public int compareTo(GreenMiniBus o) {
        if (o == null)
            return 1;
        // Names compare as strings, so "10" sorts before "9", and two entries with the same route
        // name compare as 0 whatever their stop or route id.
        return routeName.compareTo(o.getRouteName());
    }




    @Override
    public String getDisplayText() {
        return routeName;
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
    public void setPoint(Point point) {
        this.point = point;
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

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

    /**
     * Android reads this static field to rebuild a GreenMiniBus through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GreenMiniBus> CREATOR = new Parcelable.Creator<GreenMiniBus>() {
        @Override
        public GreenMiniBus createFromParcel(Parcel source) {
            return new GreenMiniBus(source);
        }

        @Override
        public GreenMiniBus[] newArray(int size) {
            return new GreenMiniBus[size];
        }
    };

    public GreenMiniBus(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format and must match the Parcel constructor read for read,
        // e.g. routeId right after routeSeq in both.
        dest.writeInt(this.stopId);
        dest.writeString(this.stopName);
        dest.writeString(this.routeName);
        dest.writeInt(this.routeSeq);
        dest.writeInt(this.routeId);
        dest.writeString(this.locStartName);
        dest.writeString(this.locEndName);
        dest.writeString(this.hyperlink);

    }


    protected GreenMiniBus(Parcel in) {
        this.stopId = in.readInt();
        this.stopName = in.readString();
        this.routeName = in.readString();
        this.routeSeq = in.readInt();
        this.routeId = in.readInt();
        this.locStartName = in.readString();
        this.locEndName = in.readString();
        this.hyperlink = in.readString();

    }
}
