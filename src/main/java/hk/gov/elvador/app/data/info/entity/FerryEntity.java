/*
 * Route and stop record built on FacilityEntity, with the same route, stop, place-name and
 * sequence fields as BusEntity plus a district and En and Tc service descriptions. Unlike
 * BusEntity it has no layer name, sort order or toString, and it keeps stopId as an int. All
 * values go in through plain setters with no checks, so any reference field may stay null.
 */
package hk.gov.elvador.app.data.info.entity;

public class FerryEntity extends FacilityEntity {

    private String companyCode;
    private String locEndNameEn;
    private String locEndNameTc;
    private String locStartNameEn;
    private String locStartNameTc;
    private String routeNameEn;
    private String routeNameTc;
    /**
     * Stored as text, as is stopSeq, so String.compareTo would order "10" ahead of "9".
     */
    private String routeSeq;
    private String routeId;
    private String specialType;
    private String serviceMode;
    /**
     * An int, so an unset or missing stop id reads as 0, which cannot be told apart from a real id
     * of 0; BusEntity stores the same field as a String.
     */
    private int stopId;
    private String stopNameEn;
    private String stopNameTc;
    private String stopSeq;
    /**
     * Not present in BusEntity or GreenMiniBusEntity; stays null when never set.
     */
    private String district;

    /**
     * An En and Tc pair of free-text service descriptions; setting one does not require setting
     * the other.
     */
    private String serviceDescEn;
    private String serviceDescTc;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getLocEndNameEn() {
        return locEndNameEn;
    }

    public void setLocEndNameEn(String locEndNameEn) {
        this.locEndNameEn = locEndNameEn;
    }

    public String getLocEndNameTc() {
        return locEndNameTc;
    }

    public void setLocEndNameTc(String locEndNameTc) {
        this.locEndNameTc = locEndNameTc;
    }

    public String getLocStartNameEn() {
        return locStartNameEn;
    }

    public void setLocStartNameEn(String locStartNameEn) {
        this.locStartNameEn = locStartNameEn;
    }

    public String getLocStartNameTc() {
        return locStartNameTc;
    }

    public void setLocStartNameTc(String locStartNameTc) {
        this.locStartNameTc = locStartNameTc;
    }

    public String getRouteNameEn() {
        return routeNameEn;
    }

    public void setRouteNameEn(String routeNameEn) {
        this.routeNameEn = routeNameEn;
    }

    public String getRouteNameTc() {
        return routeNameTc;
    }

    public void setRouteNameTc(String routeNameTc) {
        this.routeNameTc = routeNameTc;
    }

    public String getRouteSeq() {
        return routeSeq;
    }

    public void setRouteSeq(String routeSeq) {
        this.routeSeq = routeSeq;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public int getStopId() {
        return stopId;
    }

    /**
     * Accepts any int, including negatives; no range is enforced.
     */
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

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public String getStopSeq() {
        return stopSeq;
    }

    public void setStopSeq(String stopSeq) {
        this.stopSeq = stopSeq;
    }

    public String getServiceDescEn() {
        return serviceDescEn;
    }

    public void setServiceDescEn(String serviceDescEn) {
        this.serviceDescEn = serviceDescEn;
    }

    public String getServiceDescTc() {
        return serviceDescTc;
    }

    public void setServiceDescTc(String serviceDescTc) {
        this.serviceDescTc = serviceDescTc;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
