/*
 * One car park entry in a search result, with name, distance, a routing point and vacancy data.
 * compareTo orders entries by distance alone, so sorting a list of them puts the nearest first.
 */
package hk.gov.elvador.app.presentation.info.model;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.CarParkVacancyResult;

public class SearchCarParkViewModel implements Comparable<SearchCarParkViewModel> {

    private String name;

    private double distance;

    private Point locationForRouting;

    /**
     * -1 marks that no vacancy figure was set, keeping it apart from 0.
     */
    private int vacancy = -1;

    private CarParkVacancyResult vacancyResult;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Point getLocationForRouting() {
        return locationForRouting;
    }

    public void setLocationForRouting(Point locationForRouting) {
        this.locationForRouting = locationForRouting;
    }

    public int getVacancy() {
        return vacancy;
    }

    public void setVacancy(int vacancy) {
        this.vacancy = vacancy;
    }

    public CarParkVacancyResult getVacancyResult() {
        return vacancyResult;
    }

    public void setVacancyResult(CarParkVacancyResult vacancyResult) {
        this.vacancyResult = vacancyResult;
    }

    /**
     * Double.compare gives a total order, including NaN and -0.0; e.g. distances 250.0 and 80.0
     * return a positive value, so the 80.0 entry sorts first. Equal distances return 0 even for
     * different car parks, so a sorted set keeps only one of them.
     */
    @Override
    public int compareTo(SearchCarParkViewModel searchCarParkViewModel) {
        return Double.compare(this.distance, searchCarParkViewModel.getDistance());
    }
}
