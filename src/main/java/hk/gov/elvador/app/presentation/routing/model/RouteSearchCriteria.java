package hk.gov.elvador.app.presentation.routing.model;

import com.esri.arcgisruntime.geometry.Point;

/**
 * Origin and destination of a route search, in HK1980 grid coordinates. A null point is not set
 * yet.
 */
public class RouteSearchCriteria {
    private Point originPoint;

    private Point destinationPoint;

    private boolean destinationCarPark;

    public Point getOriginPoint() {
        return originPoint;
    }

    public void setOriginPoint(Point originPoint) {
        this.originPoint = originPoint;
    }

    public Point getDestinationPoint() {
        return destinationPoint;
    }

    public void setDestinationPoint(Point destinationPoint) {
        this.destinationPoint = destinationPoint;
    }

    public boolean isDestinationCarPark() {
        return destinationCarPark;
    }

    public void setDestinationCarPark(boolean destinationCarPark) {
        this.destinationCarPark = destinationCarPark;
    }
}
