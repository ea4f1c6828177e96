/*
 * Plain mutable bean for one car park record that extends FacilityEntity. It holds identifiers,
 * paired Tc/En name and address text, contact and type strings, per-vehicle EV counts as ints, two
 * WGS84 strings and a published flag. Each field is read and written only through its own getter
 * and setter, except published, which is also a public field. No method validates, derives or
 * links values, so keeping related fields consistent (address parts versus the full address) rests
 * with whoever fills the object. toString prints a fixed subset of fields.
 */
package hk.gov.elvador.app.data.info.entity;

/**
 * No constructor is declared, so a new instance starts with null strings, zero counts and
 * published set to true.
 */
public class KeCarParkEntity extends FacilityEntity {

    /**
     * parkingId, msLinkId and buildingId are separate string identifiers; none is checked for
     * presence or uniqueness here.
     */
    private String parkingId;
    private String msLinkId;
    /**
     * lanvalixId is a primitive int, so an unset id reads as 0, not null.
     */
    private int lanvalixId;
    private String geoRef;
    /**
     * Text fields come in Tc and En pairs, and each half has its own setter, so one half can be
     * null while the other is set; callers picking a language must handle a missing half.
     */
    private String nameTc;
    private String nameEn;
    private String buildingNameTc;
    private String buildingNameEn;
    private String estateNameTc;
    private String estateNameEn;
    private String buildingNo;
    private String streetTc;
    private String streetEn;
    private String subDistrictTc;
    private String subDistrictEn;
    private String districtTc;
    private String districtEn;
    private String regionTc;
    private String regionEn;
    /**
     * addressTc and addressEn are stored apart from the buildingNo, street, district and region
     * fields; nothing here builds one from the others or checks them against each other.
     */
    private String addressTc;
    private String addressEn;
    private String remarksTc;
    private String remarksEn;
    /**
     * type and nature are free strings; no set of allowed values is enforced here.
     */
    private String type;
    private String nature;
    private String telNo;
    private String buildingId;
    /**
     * clpEv is a String while the EV counts below are ints, so it compares as text, and toString
     * prints it in quotes.
     */
    private String clpEv;

    /**
     * Counts are primitive ints, so an unset count reads 0, the same as a real zero, and the
     * setters accept negative values.
     */
    private int carEv;
    private int coachEv;
    private int lgvEv;
    private int hgvEv;
    private int specialEv;
    private int disabledEv;
    private int mCycleEv;

    /**
     * Both values are kept as raw strings with no parsing or format check, so whatever text a
     * caller stores comes back unchanged.
     */
    private String inWgs84;
    private String outWgs84;
    /**
     * Starts true for every new instance; because it is public, it can be changed directly as well
     * as through setPublished.
     */
    public boolean published = true;

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public String getMsLinkId() {
        return msLinkId;
    }

    public void setMsLinkId(String msLinkId) {
        this.msLinkId = msLinkId;
    }

    public int getLanvalixId() {
        return lanvalixId;
    }

    public void setLanvalixId(int lanvalixId) {
        this.lanvalixId = lanvalixId;
    }

    public String getGeoRef() {
        return geoRef;
    }

    public void setGeoRef(String geoRef) {
        this.geoRef = geoRef;
    }

    public String getNameTc() {
        return nameTc;
    }

    public void setNameTc(String nameTc) {
        this.nameTc = nameTc;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getBuildingNameTc() {
        return buildingNameTc;
    }

    public void setBuildingNameTc(String buildingNameTc) {
        this.buildingNameTc = buildingNameTc;
    }

    public String getBuildingNameEn() {
        return buildingNameEn;
    }

    public void setBuildingNameEn(String buildingNameEn) {
        this.buildingNameEn = buildingNameEn;
    }

    public String getEstateNameTc() {
        return estateNameTc;
    }

    public void setEstateNameTc(String estateNameTc) {
        this.estateNameTc = estateNameTc;
    }

    public String getEstateNameEn() {
        return estateNameEn;
    }

    public void setEstateNameEn(String estateNameEn) {
        this.estateNameEn = estateNameEn;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getStreetTc() {
        return streetTc;
    }

    public void setStreetTc(String streetTc) {
        this.streetTc = streetTc;
    }

    public String getStreetEn() {
        return streetEn;
    }

    public void setStreetEn(String streetEn) {
        this.streetEn = streetEn;
    }

    public String getSubDistrictTc() {
        return subDistrictTc;
    }

    public void setSubDistrictTc(String subDistrictTc) {
        this.subDistrictTc = subDistrictTc;
    }

    public String getSubDistrictEn() {
        return subDistrictEn;
    }

    public void setSubDistrictEn(String subDistrictEn) {
        this.subDistrictEn = subDistrictEn;
    }

    public String getDistrictTc() {
        return districtTc;
    }

    public void setDistrictTc(String districtTc) {
        this.districtTc = districtTc;
    }

    public String getDistrictEn() {
        return districtEn;
    }

    public void setDistrictEn(String districtEn) {
        this.districtEn = districtEn;
    }

    public String getRegionTc() {
        return regionTc;
    }

    public void setRegionTc(String regionTc) {
        this.regionTc = regionTc;
    }

    public String getRegionEn() {
        return regionEn;
    }

    public void setRegionEn(String regionEn) {
        this.regionEn = regionEn;
    }

    public String getAddressTc() {
        return addressTc;
    }

    public void setAddressTc(String addressTc) {
        this.addressTc = addressTc;
    }

    public String getAddressEn() {
        return addressEn;
    }

    public void setAddressEn(String addressEn) {
        this.addressEn = addressEn;
    }

    public String getRemarksTc() {
        return remarksTc;
    }

    public void setRemarksTc(String remarksTc) {
        this.remarksTc = remarksTc;
    }

    public String getRemarksEn() {
        return remarksEn;
    }

    public void setRemarksEn(String remarksEn) {
        this.remarksEn = remarksEn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getClpEv() {
        return clpEv;
    }

    public void setClpEv(String clpEv) {
        this.clpEv = clpEv;
    }

    public int getCarEv() {
        return carEv;
    }

    public void setCarEv(int carEv) {
        this.carEv = carEv;
    }

    public int getCoachEv() {
        return coachEv;
    }

    public void setCoachEv(int coachEv) {
        this.coachEv = coachEv;
    }

    public int getLgvEv() {
        return lgvEv;
    }

    public void setLgvEv(int lgvEv) {
        this.lgvEv = lgvEv;
    }

    public int getHgvEv() {
        return hgvEv;
    }

    public void setHgvEv(int hgvEv) {
        this.hgvEv = hgvEv;
    }

    public int getSpecialEv() {
        return specialEv;
    }

    public void setSpecialEv(int specialEv) {
        this.specialEv = specialEv;
    }

    public int getDisabledEv() {
        return disabledEv;
    }

    public void setDisabledEv(int disabledEv) {
        this.disabledEv = disabledEv;
    }

    /**
     * The accessor names keep the field's lowercase m (getmCycleEv, setmCycleEv), and callers must
     * use these exact names.
     */
    public int getmCycleEv() {
        return mCycleEv;
    }

    public void setmCycleEv(int mCycleEv) {
        this.mCycleEv = mCycleEv;
    }

    public String getInWgs84() {
        return inWgs84;
    }

    public void setInWgs84(String inWgs84) {
        this.inWgs84 = inWgs84;
    }

    public String getOutWgs84() {
        return outWgs84;
    }

    public void setOutWgs84(String outWgs84) {
        this.outWgs84 = outWgs84;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    /**
     * Prints only the identifiers, nameTc, clpEv and the seven EV counts; En names, addresses,
     * coordinates and published are left out. String fields are quoted and a null prints as the
     * text null, so parkingId null with carEv 3 gives parkingId='null' … carEv=3.
     */
    @Override
    public String toString() {
        return "KeCarParkEntity{" +
                "parkingId='" + parkingId + '\'' +
                ", msLinkId='" + msLinkId + '\'' +
                ", buildingId='" + buildingId + '\'' +
                ", lanvalixId=" + lanvalixId +
                ", nameTc='" + nameTc + '\'' +
                ", clpEv='" + clpEv + '\'' +
                ", carEv=" + carEv +
                ", coachEv=" + coachEv +
                ", lgvEv=" + lgvEv +
                ", hgvEv=" + hgvEv +
                ", specialEv=" + specialEv +
                ", disabledEv=" + disabledEv +
                ", mCycleEv=" + mCycleEv +
                '}';
    }
}
