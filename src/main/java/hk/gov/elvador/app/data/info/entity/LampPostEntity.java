/*
 * Extends FacilityEntity with a single string, number1, which its setter stores and its getter
 * returns as given.
 */
package hk.gov.elvador.app.data.info.entity;

public class LampPostEntity extends FacilityEntity {
    private String number1;

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }
}
