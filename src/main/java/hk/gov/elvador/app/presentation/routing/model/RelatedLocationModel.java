package hk.gov.elvador.app.presentation.routing.model;

import com.esri.arcgisruntime.geometry.Point;

/**
 * A place offered for an origin or destination input, in HK1980 grid coordinates.
 */
public class RelatedLocationModel {
    private String name;

    private Point location;

    /**
     * Vacancy of the car park at this place; -1 until set, meaning the place is not a car park.
     */
    private int overlayingCarParkVacancy = -1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public int getOverlayingCarParkVacancy() {
        return overlayingCarParkVacancy;
    }

    public void setOverlayingCarPark(int overlayingCarParkVacancy) {
        this.overlayingCarParkVacancy = overlayingCarParkVacancy;
    }
}
