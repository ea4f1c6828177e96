/*
 * Holds the charge tables, unloading rules, privileges and space counts for one vehicle class
 * within a car park entry, all read by Gson.
 */
package hk.gov.elvador.app.data.info.entity;

import com.google.gson.annotations.SerializedName;

public class CarParkListSpace {

    private CarParkRule[] dayNightParks;
    private CarParkRule[] monthlyCharges;
    private CarParkRule[] hourlyCharges;
    private CarParkUnloadings[] unloadings;
    private CarParkPrivilegeEntity[] privileges;

    /**
     * Each count starts at -1. The class has an implicit no-argument constructor that Gson can
     * call, so a count keeps -1 when its key is absent, and -1 means "not given" while 0 means
     * none; for example, {"space":12} gives space 12 and spaceEv -1.
     */
    private int space = -1;

    @SerializedName("spaceEV")
    private int spaceEv = -1;

    @SerializedName("spaceUNL")
    private int spaceUnloading = -1;

    @SerializedName("spaceDIS")
    private int spaceDisabilities = -1;

    public CarParkRule[] getDayNightParks() {
        return dayNightParks;
    }

    public CarParkRule[] getMonthlyCharges() {
        return monthlyCharges;
    }

    public CarParkRule[] getHourlyCharges() {
        return hourlyCharges;
    }

    public CarParkUnloadings[] getUnloadings() {
        return unloadings;
    }

    public CarParkPrivilegeEntity[] getPrivileges() {
        return privileges;
    }

    public int getSpace() {
        return space;
    }

    public int getSpaceEv() {
        return spaceEv;
    }

    public int getSpaceUnloading() {
        return spaceUnloading;
    }

    public int getSpaceDisabilities() {
        return spaceDisabilities;
    }
}
