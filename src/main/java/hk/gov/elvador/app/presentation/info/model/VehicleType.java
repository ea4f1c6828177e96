/*
 * Lists the vehicle classes and maps short lowercase codes onto them.
 */
package hk.gov.elvador.app.presentation.info.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum VehicleType {

    PRIVATE_CAR,
    LIGHT_GOODS,
    HEAVY_GOODS,
    MOTOR_CYCLE,
    COACH;

    private static final String STR_PRIVATE_CAR = "private";
    private static final String STR_LIGHT_GOODS = "lgv";
    private static final String STR_HEAVY_GOODS = "hgv";
    private static final String STR_MOTORCYCLE = "motorcycle";
    private static final String STR_COACH = "coach";

    /**
     * Exact, case-sensitive match on the codes above; e.g. "hgv" gives HEAVY_GOODS, while "HGV",
     * null or any unknown code falls back to PRIVATE_CAR.
     */
    public static VehicleType getTypeByValue(String value) {

        if (STR_PRIVATE_CAR.equals(value)) {
            return PRIVATE_CAR;
        } else if (STR_LIGHT_GOODS.equals(value)) {
            return LIGHT_GOODS;
        } else if (STR_HEAVY_GOODS.equals(value)) {
            return HEAVY_GOODS;
        } else if (STR_MOTORCYCLE.equals(value)) {
            return MOTOR_CYCLE;
        } else if (STR_COACH.equals(value)) {
            return COACH;
        } else {
            return PRIVATE_CAR;
        }
    }

    /**
     * Builds a new mutable list on each call, with COACH before MOTOR_CYCLE, which differs from
     * the declaration order that values() returns.
     */
    public static List<VehicleType> getAllType() {
        return new ArrayList<>(Arrays.asList(PRIVATE_CAR, LIGHT_GOODS, HEAVY_GOODS, COACH, MOTOR_CYCLE));
    }
}
