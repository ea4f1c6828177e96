/*
 * Adds one string, number1, to FacilityEntity, with the same shape as LampPostEntity; nothing
 * checks what is stored.
 */
package hk.gov.elvador.app.data.info.entity;

/**
 * The road work entity
 *
 */
public class RoadWorksEntity extends FacilityEntity {
    private String number1;

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }

}
