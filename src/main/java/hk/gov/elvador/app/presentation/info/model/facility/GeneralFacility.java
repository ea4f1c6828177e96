/*
 * Describes one named map facility by name, address, type and several reference strings, plus a
 * map of extra key-value details. Its name is the display text, so Facility's compareTo sorts
 * these by name as strings. The Parcel constructor reads the six strings in the order
 * writeToParcel writes them, then reads the map size and that many key and value pairs.
 */
package hk.gov.elvador.app.presentation.info.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class GeneralFacility extends Facility<GeneralFacility> {
    private String name;
    private String address;
    private String facilityType;
    private String msLink;
    private String geoRefNo;
    private String nameSearch;
    /**
     * Any Map may be set, but the Parcel constructor rebuilds it as a HashMap, so any entry order
     * of the original is not kept.
     */
    private Map<String, String> extraInfo;

    @Override
    public String getDisplayText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFacilityType() {
        return facilityType;
    }

    public void setFacilityType(String facilityType) {
        this.facilityType = facilityType;
    }

    public String getMsLink() {
        return msLink;
    }

    public void setMsLink(String msLink) {
        this.msLink = msLink;
    }

    public String getGeoRefNo() {
        return geoRefNo;
    }

    public void setGeoRefNo(String geoRefNo) {
        this.geoRefNo = geoRefNo;
    }

    public String getNameSearch() {
        return nameSearch;
    }

    public void setNameSearch(String nameSearch) {
        this.nameSearch = nameSearch;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Android reads this static field to rebuild a GeneralFacility through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GeneralFacility> CREATOR = new Parcelable.Creator<GeneralFacility>() {
        @Override
        public GeneralFacility createFromParcel(Parcel source) {
            return new GeneralFacility(source);
        }

        @Override
        public GeneralFacility[] newArray(int size) {
            return new GeneralFacility[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null extraInfo is written as an empty map. Six strings are written first, then the map size, then each
     * key and value in turn.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.facilityType);
        dest.writeString(this.msLink);
        dest.writeString(this.geoRefNo);
        dest.writeString(this.nameSearch);

        // A local empty map stands in for a null field so the size and loop below need no null
        // check; the field itself stays null.
        Map<String, String> extraInfo = this.extraInfo == null ? new HashMap<String, String>() : this.extraInfo;
        dest.writeInt(extraInfo.size());
        for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }

    }

    protected GeneralFacility(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.facilityType = in.readString();
        this.msLink = in.readString();
        this.geoRefNo = in.readString();
        this.nameSearch = in.readString();

        int extraInfoSize = in.readInt();
        // Sized from the written count; a count of 0 yields an empty map, so extraInfo is never
        // null after unparcelling.
        this.extraInfo = new HashMap<>(extraInfoSize);
        for (int i = 0; i < extraInfoSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.extraInfo.put(key, value);
        }

    }
    /**
     * Lets callers fill in fields with setters; extraInfo starts null until set.
     */
    public GeneralFacility(){

    }

}
