/*
 * Route and stop record on FacilityEntity for another layer, holding start and end place names, En
 * and Tc hyperlinks, route names, ids and a route sequence, and stop names. It has LAYER_NAME and
 * SORT_ORDER constants like BusEntity but exposes them only as public fields, with no static
 * getters. Unlike BusEntity it has no operator code, addresses or stop sequence, and stopId is an
 * int.
 */
package hk.gov.elvador.app.data.info.entity;

public class GreenMiniBusEntity extends FacilityEntity {

    /**
     * Compile-time constant, so classes that read it get its value copied in when they are
     * compiled; changing it means recompiling those readers.
     */
    public static final String LAYER_NAME = "LNDGS054.GIH3_TD_GMB_POINT";

    /**
     * Two key names, against BusEntity's three. Final fixes only the reference, so every reader
     * shares this one array and must not write to its slots.
     */
    public static final String[] SORT_ORDER = new String[] { "STOP_ID", "ROUTE_NAMEE" };

    private String locStartNameEn;
    private String locStartNameTc;
    private String locEndNameEn;
    private String locEndNameTc;
    private String hyperlinkEn;
    private String hyperlinkTc;
    private String routeNameEn;
    private String routeNameTc;
    /**
     * Text, so "10" sorts before "2" under String.compareTo.
     */
    private String routeSeq;
    /**
     * An int, so a missing value reads as 0; BusEntity uses a String for the same field.
     */
    private int stopId;
    private String stopNameEn;
    private String stopNameTc;
    private String routeId;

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

    public String getHyperlinkEn() {
        return hyperlinkEn;
    }

    public void setHyperlinkEn(String hyperlinkEn) {
        this.hyperlinkEn = hyperlinkEn;
    }

    public String getHyperlinkTc() {
        return hyperlinkTc;
    }

    public void setHyperlinkTc(String hyperlinkTc) {
        this.hyperlinkTc = hyperlinkTc;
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

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
