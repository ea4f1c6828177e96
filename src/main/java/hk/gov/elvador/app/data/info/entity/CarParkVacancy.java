/*
 * Current vacancy counts for one vehicle class (general, EV, DIS and UNL), with a getter and
 * setter for each.
 */
package hk.gov.elvador.app.data.info.entity;

public class CarParkVacancy {

    /**
     * Has no initialiser, so unlike the -1 defaults in CarParkListSpace an absent count reads as
     * 0.
     */
    private int vacancy;

    private int vacancyEV;

    private int vacancyDIS;

    private int vacancyUNL;

    public int getVacancyEV() {
        return vacancyEV;
    }

    /**
     * Writes vacancyEV although the method and parameter are spelled vacancyEv; the getter keeps
     * the EV spelling.
     */
    public void setVacancyEv(int vacancyEv) {
        this.vacancyEV = vacancyEv;
    }

    public int getVacancy() {
        return vacancy;
    }

    public void setVacancy(int vacancy) {
        this.vacancy = vacancy;
    }

    public int getVacancyDIS() {
        return vacancyDIS;
    }

    public void setVacancyDIS(int vacancyDIS) {
        this.vacancyDIS = vacancyDIS;
    }

    public int getVacancyUNL() {
        return vacancyUNL;
    }

    public void setVacancyUNL(int vacancyUNL) {
        this.vacancyUNL = vacancyUNL;
    }
}
