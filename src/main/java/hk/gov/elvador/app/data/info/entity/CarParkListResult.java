/*
 * Gson target for one entry of a car park list: identity, names, two address forms, contact
 * details, opening hours, height limits, grace periods, facilities, payment methods, coordinates
 * and one CarParkListSpace per vehicle class. Gson fills the fields by reflection during
 * deserialisation. Only published has a setter, so the other fields cannot be changed through this
 * class after parsing, and the array getters hand back the stored arrays themselves.
 */
package hk.gov.elvador.app.data.info.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CarParkListResult {

    /**
     * Read from the _id key; a missing key leaves id at 0, which looks the same as a real id of 0.
     */
    @SerializedName("_id")
    private int id;

    private String name;
    private String type;
    private String nature;
    /**
     * Primitive booleans default to false when the key is absent, so for published and closed a
     * missing key reads the same as false.
     */
    private boolean published;
    private String remark;
    private CarParkAddress address;
    private String displayAddress;
    private String contactNo;
    private String website;

    private CarParkHeightEntity[] heightLimits;
    private boolean closed;

    private CarParkOpenHourEntity[] openingHours;

    private String[] facilities;

    private String[] paymentMethods;

    /**
     * Filled from the addressCHI key and has the same CarParkAddress shape as address.
     */
    @SerializedName("addressCHI")
    private CarParkAddress addressChi;

    /**
     * Each vehicle-class block is null when its key is missing, so check it before calling its
     * getters; the LGV and HGV keys below are mapped to the longer field names.
     */
    private CarParkListSpace motorCycle;
    private CarParkListSpace privateCar;
    private CarParkListSpace coach;

    @SerializedName("LGV")
    private CarParkListSpace lightGoodsVehicle;

    @SerializedName("HGV")
    private CarParkListSpace heavyGoodsVehicle;

    private Double[] coordinates;

    private CarParkGracePeriodEntity[] gracePeriods;

    private CarParkRenditionUrl renditionUrls;

    /**
     * Parsed by Gson's date handling with whatever format its builder was given; a value it cannot
     * read makes the whole parse fail.
     */
    private Date modifiedDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
    public String getNature() {
        return nature;
    }

    public boolean isPublished() {
        return published;
    }

    /**
     * The only mutator, so code can mark an entry as published or not after parsing.
     */
    public void setPublished(boolean published) {
        this.published = published;
    }

    public CarParkAddress getAddress() {
        return address;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getWebsite() {
        return website;
    }

    public CarParkHeightEntity[] getHeightLimits() {
        return heightLimits;
    }

    public boolean isClosed() {
        return closed;
    }

    public CarParkOpenHourEntity[] getOpeningHours() {
        return openingHours;
    }

    public String[] getFacilities() {
        return facilities;
    }

    public String[] getPaymentMethods() {
        return paymentMethods;
    }

    public CarParkAddress getAddressChi() {
        return addressChi;
    }

    public CarParkListSpace getMotorCycle() {
        return motorCycle;
    }

    public CarParkListSpace getPrivateCar() {
        return privateCar;
    }

    public CarParkListSpace getCoach() {
        return coach;
    }

    public CarParkListSpace getLightGoodsVehicle() {
        return lightGoodsVehicle;
    }

    public CarParkListSpace getHeavyGoodsVehicle() {
        return heavyGoodsVehicle;
    }

    public Double[] getCoordinates() {
        return coordinates;
    }

    public CarParkGracePeriodEntity[] getGracePeriods() {
        return gracePeriods;
    }

    public CarParkRenditionUrl getRenditionUrls() {
        return renditionUrls;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public String getRemark() {
        return remark;
    }
}
