/*
 * Adds a cross-harbour taxi stand's stop id, stop names and district and region to the x, y text
 * and geometry inherited from FacilityEntity. Every field is filled through its setter, and each
 * name, district and region comes as an English and Traditional Chinese pair.
 */
package hk.gov.elvador.app.data.info.entity;

/**
 * Cross-harbour taxi stand on top of FacilityEntity.
 */
public class CrossHarbourTaxiEntity extends FacilityEntity {
    /**
     * A primitive, so it reads 0 until setStopId is called.
     */
    private int stopId;
    /**
     * The En and Tc fields are kept apart so the caller can choose the language to show.
     */
    private String stopNameEn;
    private String stopNameTc;
    private String districtEn;
    private String districtTc;
    private String regionEn;
    private String regionTc;
    /**
     * Has a setter only; this class gives no way to read it back.
     */
    private String xhtId;

    public int getStopId() {
        return stopId;
    }

    public void setStopId(int stopId) {
        this.stopId = stopId;
    }

    public String getStopNameEn() {
        return stopNameEn;
    }

    public void setStopNameEn(String stopNameEn) {
        this.stopNameEn = stopNameEn;
    }

    public String getStopNameTc() {
        return stopNameTc;
    }

    public void setStopNameTc(String stopNameTc) {
        this.stopNameTc = stopNameTc;
    }

    public String getDistrictEn() {
        return districtEn;
    }

    public void setDistrictEn(String districtEn) {
        this.districtEn = districtEn;
    }

    public String getDistrictTc() {
        return districtTc;
    }

    public void setDistrictTc(String districtTc) {
        this.districtTc = districtTc;
    }

    public String getRegionEn() {
        return regionEn;
    }

    public void setRegionEn(String regionEn) {
        this.regionEn = regionEn;
    }

    public String getRegionTc() {
        return regionTc;
    }

    public void setRegionTc(String regionTc) {
        this.regionTc = regionTc;
    }

    public void setXhtId(String xhtId) {
        this.xhtId = xhtId;
    }
}
