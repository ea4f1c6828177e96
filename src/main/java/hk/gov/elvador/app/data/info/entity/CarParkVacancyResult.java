/*
 * Gson target for one car park's live vacancy update: an id, an upload date, the eob and closed
 * flags, and one CarParkVacancy per vehicle class. Every field has a getter and a setter, so the
 * object can also be built or patched by hand. Vehicle-class fields stay null when their keys are
 * missing, so callers must check each one before reading counts from it.
 */
package hk.gov.elvador.app.data.info.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CarParkVacancyResult {

    /**
     * Named _id so it matches the JSON key without an annotation; get_id and set_id keep that
     * spelling.
     */
    private int _id;
    /**
     * Set by Gson's date handling; an absent value leaves it null.
     */
    private Date lastUploadDate;
    /**
     * Read from the eob key; a missing key leaves it false.
     */
    @SerializedName("eob")
    private boolean endOfBusiness;
    private boolean closed;

    private CarParkVacancy motorCycle;
    private CarParkVacancy coach;

    /**
     * The HGV and LGV keys are mapped explicitly because they differ from the field names, while
     * motorCycle, coach and privateCar rely on the key and field names matching.
     */
    @SerializedName("HGV")
    private CarParkVacancy heavyGoodsVehicle;

    @SerializedName("LGV")
    private CarParkVacancy lightGoodsVehicle;

    private CarParkVacancy privateCar;

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        _id = id;
    }

    public CarParkVacancy getMotorCycle() {
        return motorCycle;
    }

    public void setMotorCycle(CarParkVacancy motorCycle) {
        this.motorCycle = motorCycle;
    }

    public CarParkVacancy getCoach() {
        return coach;
    }

    public void setCoach(CarParkVacancy coach) {
        this.coach = coach;
    }

    public CarParkVacancy getHeavyGoodsVehicle() {
        return heavyGoodsVehicle;
    }

    public void setHeavyGoodsVehicle(CarParkVacancy heavyGoodsVehicle) {
        this.heavyGoodsVehicle = heavyGoodsVehicle;
    }

    public CarParkVacancy getLightGoodsVehicle() {
        return lightGoodsVehicle;
    }

    public void setLightGoodsVehicle(CarParkVacancy lightGoodsVehicle) {
        this.lightGoodsVehicle = lightGoodsVehicle;
    }

    public CarParkVacancy getPrivateCar() {
        return privateCar;
    }

    public void setPrivateCar(CarParkVacancy privateCar) {
        this.privateCar = privateCar;
    }

    public Date getLastUploadDate() {
        return lastUploadDate;
    }

    public void setLastUploadDate(Date lastUploadDate) {
        this.lastUploadDate = lastUploadDate;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isEndOfBusiness() {
        return endOfBusiness;
    }

    public void setEndOfBusiness(boolean endOfBusiness) {
        this.endOfBusiness = endOfBusiness;
    }
}
