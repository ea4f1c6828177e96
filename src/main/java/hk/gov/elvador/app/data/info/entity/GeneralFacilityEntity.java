/*
 * Holds the text attributes of a facility that has no entity type of its own, on top of the x, y
 * text and geometry from FacilityEntity. All fields are Strings filled one by one through setters,
 * and each name and address comes as an English and Traditional Chinese pair. category and dept
 * have setters but no getters, so this class only stores them.
 */
package hk.gov.elvador.app.data.info.entity;

/**
 * Facility of any type without a mapper of its own, read from the MAPFACI_ attributes.
 */
public class GeneralFacilityEntity extends FacilityEntity {
    /**
     * Null until set; the getters return whatever was last stored, without defaults.
     */
    private String nameEn;
    private String nameTc;
    private String addressEn;
    private String addressTc;
    private String category;
    /**
     * Kept as plain text, so the type is not checked against any list here.
     */
    private String facilityType;
    private String msLink;
    private String dept;
    private String geoRefNo;
    /**
     * The search names sit beside nameEn and nameTc, so the text searched can differ from the text
     * shown.
     */
    private String nameSearchEn;
    private String nameSearchTc;

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameTc() {
        return nameTc;
    }

    public void setNameTc(String nameTc) {
        this.nameTc = nameTc;
    }

    public String getAddressEn() {
        return addressEn;
    }

    public void setAddressEn(String addressEn) {
        this.addressEn = addressEn;
    }

    public String getAddressTc() {
        return addressTc;
    }

    public void setAddressTc(String addressTc) {
        this.addressTc = addressTc;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getGeoRefNo() {
        return geoRefNo;
    }

    public void setGeoRefNo(String geoRefNo) {
        this.geoRefNo = geoRefNo;
    }

    public String getNameSearchEn() {
        return nameSearchEn;
    }

    public void setNameSearchEn(String nameSearchEn) {
        this.nameSearchEn = nameSearchEn;
    }

    public String getNameSearchTc() {
        return nameSearchTc;
    }

    public void setNameSearchTc(String nameSearchTc) {
        this.nameSearchTc = nameSearchTc;
    }
}
