/*
 * Plain data holder that adds route and stop fields to FacilityEntity: an operator code, route and
 * stop ids, names, sequence values, start and end place names and stop addresses, most of them in
 * En and Tc pairs. Each field is a String set through its setter with no checks, so any of them
 * may stay null. The two static constants, LAYER_NAME and SORT_ORDER, are reached through static
 * getters and hold no per-object state.
 */
package hk.gov.elvador.app.data.info.entity;

public class BusEntity extends FacilityEntity {

    /**
     * Fixed layer identifier returned by getLayerName. It is a compile-time constant, so other
     * classes that read the field directly get its value copied in when they are compiled, and
     * changing it means recompiling them.
     */
    public static final String LAYER_NAME = "LNDGS054.GIH3_TD_BUS_POINT";

    private String companyCode;
    private String locEndNameEn;
    private String locEndNameTc;
    private String locStartNameEn;
    private String locStartNameTc;
    private String routeNameEn;
    private String routeNameTc;
    /**
     * Kept as text, like stopSeq, so ordering by String.compareTo puts "10" before "2"; parse it
     * to a number first if numeric order is needed.
     */
    private String routeSeq;
    private String stopAddressEn;
    private String stopAddressTc;
    private String routeId;
    private String specialType;
    private String serviceMode;
    /**
     * A String here, whereas FerryEntity and GreenMiniBusEntity hold stopId as an int.
     */
    private String stopId;
    private String stopNameEn;
    private String stopNameTc;
    private String stopSeq;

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

    /**
     * Returns the shared SORT_ORDER array itself, not a copy, so a caller that writes into it
     * changes what every other caller sees.
     */
    public static String[] getSortOrder() {
        return SORT_ORDER;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getStopAddressEn() {
        return stopAddressEn;
    }

    public void setStopAddressEn(String stopAddressEn) {
        this.stopAddressEn = stopAddressEn;
    }

    public String getStopAddressTc() {
        return stopAddressTc;
    }

    public void setStopAddressTc(String stopAddressTc) {
        this.stopAddressTc = stopAddressTc;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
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

    /**
     * Static, so it always gives BusEntity's own LAYER_NAME; calling it through a subclass does
     * not pick up a constant declared in that subclass.
     */
    public static String getLayerName() {
        return BusEntity.LAYER_NAME;
    }

    /**
     * Three key names in a fixed order. Declaring it after getSortOrder is fine, because static
     * fields are set when the class is initialised, before any static method can run.
     */
    public static final String[] SORT_ORDER = {"STOP_ID", "ROUTE_NAMEE", "ROUTE_SEQ"};

    @Override
    public String toString() {
        return "BusEntity{" +
                "companyCode='" + companyCode + '\'' +
                ", stopAddressEn='" + stopAddressEn + '\'' +
                ", stopAddressTc='" + stopAddressTc + '\'' +
                ", locStartNameEn='" + locStartNameEn + '\'' +
                ", locStartNameTc='" + locStartNameTc + '\'' +
                ", locEndNameEn='" + locEndNameEn + '\'' +
                ", locEndNameTc='" + locEndNameTc + '\'' +
                ", specialType='" + specialType + '\'' +
                '}';
    }
}
