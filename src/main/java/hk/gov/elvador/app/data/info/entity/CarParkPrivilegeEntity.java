package hk.gov.elvador.app.data.info.entity;

/**
 * A privilege offered on some days and periods, with its description.
 */
public class CarParkPrivilegeEntity extends CarParkOpenHourEntity {
    private String description;

    public String getDescription() {
        return description;
    }
}
