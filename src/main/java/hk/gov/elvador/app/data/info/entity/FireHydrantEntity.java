/*
 * Adds a single String field, number1, to FacilityEntity, with a getter and setter and no checks.
 */
package hk.gov.elvador.app.data.info.entity;

public class FireHydrantEntity extends FacilityEntity {

    private String number1;

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }
}
