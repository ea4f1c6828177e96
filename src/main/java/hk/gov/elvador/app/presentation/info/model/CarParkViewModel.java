/*
 * Gathers what the presentation layer keeps about one car park: identifiers, name, location,
 * address, per-vehicle descriptions, contact and facility text, payment and grace period,
 * entrances and exits, and several timestamps. Alongside these flat fields it also holds a
 * CarParkListResult and a CarParkVacancyResult object as whole values. Every member is a plain
 * getter or setter with no checks or derivation, so keeping the flat fields consistent with those
 * two result objects is left to whoever fills the instance.
 */
package hk.gov.elvador.app.presentation.info.model;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.CarParkListResult;
import hk.gov.elvador.app.data.info.entity.CarParkVacancyResult;

import java.util.Date;

public class CarParkViewModel {

    public CarParkVacancyResult getVacancyResult() {
        return vacancyResult;
    }

    public void setVacancyResult(CarParkVacancyResult vacancyResult) {
        this.vacancyResult = vacancyResult;
    }

    /**
     * Declared after its accessors; null until setVacancyResult stores a value.
     */
    private CarParkVacancyResult vacancyResult;

    public CarParkListResult getResult() {
        return result;
    }

    public void setResult(CarParkListResult result) {
        this.result = result;
    }

    /**
     * Held whole beside the flat fields; nothing here copies data out of it, and it stays null
     * until set.
     */
    private CarParkListResult result;

    /**
     * String identifier, kept separately from the int lanvalixId.
     */
    private String parkingId;

    /**
     * Starts at -1 so an unset value differs from the default int 0.
     */
    private int lanvalixId = -1;

    private String name;

    /**
     * Starts at the epoch via new Date(0) instead of null, so it is non-null until a setter stores
     * something else, and any later date compares after it without a null check.
     */
    private Date lastVacancyModifiedDate = new Date(0);

    /**
     * Stored exactly as supplied; its spatial reference is whatever the caller's Point carries.
     */
    private Point location;

    /**
     * Unlike lastVacancyModifiedDate, this one starts as null.
     */
    private Date modifiedDate;

    private String address;

    /**
     * Free-text per-vehicle-class descriptions, stored as given with no parsing; the same holds
     * for the private car, goods vehicle and coach fields below.
     */
    private String motorCycleDesc;

    private String privateCarDesc;

    private String goodsVehicleDesc;

    private String coachDesc;

    /**
     * Same -1 "not yet assigned" convention as lanvalixId.
     */
    private int graphicId = -1;

    private String telNo;

    private String facilities;

    private String website;

    private String payment;

    private String parkType;

    private String nature;

    private String thumbnailUrl;

    /**
     * Defaults to false; the getter keeps the field name, hence isHasEvSupport.
     */
    private boolean hasEvSupport;

    private String gracePeriod;

    /**
     * Entrance and exit points in both coordinate systems; null until set, and
     * CarParkInOut.toString needs all four of its lists set.
     */
    private CarParkInOut carParkInOut;

    private String remark;

    /**
     * Null until set; no epoch default is given here.
     */
    private Date lastQueryDate;

    /**
     * Leaves objects null except lastVacancyModifiedDate, which is the epoch, and leaves
     * lanvalixId and graphicId at -1.
     */
    public CarParkViewModel() {
    }

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    /**
     * Returns -1 when the setter has never been called.
     */
    public int getLanvalixId() {
        return lanvalixId;
    }

    public void setLanvalixId(int lanvalixId) {
        this.lanvalixId = lanvalixId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getLastVacancyModifiedDate() {
        return lastVacancyModifiedDate;
    }

    /**
     * Passing null replaces the epoch default, after which getLastVacancyModifiedDate can return
     * null.
     */
    public void setLastVacancyModifiedDate(Date lastVacancyModifiedDate) {
        this.lastVacancyModifiedDate = lastVacancyModifiedDate;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMotorCycleDesc() {
        return motorCycleDesc;
    }

    public void setMotorCycleDesc(String motorCycleDesc) {
        this.motorCycleDesc = motorCycleDesc;
    }

    public String getPrivateCarDesc() {
        return privateCarDesc;
    }

    public void setPrivateCarDesc(String privateCarDesc) {
        this.privateCarDesc = privateCarDesc;
    }

    public String getGoodsVehicleDesc() {
        return goodsVehicleDesc;
    }

    public void setGoodsVehicleDesc(String goodsVehicleDesc) {
        this.goodsVehicleDesc = goodsVehicleDesc;
    }

    public String getCoachDesc() {
        return coachDesc;
    }

    public void setCoachDesc(String coachDesc) {
        this.coachDesc = coachDesc;
    }

    public int getGraphicId() {
        return graphicId;
    }

    public void setGraphicId(int graphicId) {
        this.graphicId = graphicId;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public boolean isHasEvSupport() {
        return hasEvSupport;
    }

    public void setHasEvSupport(boolean hasEvSupport) {
        this.hasEvSupport = hasEvSupport;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getParkType() {
        return parkType;
    }

    public void setParkType(String parkType) {
        this.parkType = parkType;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getGracePeriod() {
        return gracePeriod;
    }

    public void setGracePeriod(String gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    public CarParkInOut getCarParkInOut() {
        return carParkInOut;
    }

    public void setCarParkInOut(CarParkInOut carParkInOut) {
        this.carParkInOut = carParkInOut;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getLastQueryDate() {
        return lastQueryDate;
    }

    public void setLastQueryDate(Date lastQueryDate) {
        this.lastQueryDate = lastQueryDate;
    }
}
