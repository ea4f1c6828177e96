/*
 * Holds one found route for display: its length, ready-made distance and time texts, its turn
 * instructions and the points of its line. Each instruction's interval indexes into the point
 * list, so the two lists must come from the same route.
 */
package hk.gov.elvador.app.presentation.routing.model;

import com.esri.arcgisruntime.geometry.Point;

import java.util.List;

/**
 * One route found by a search: its length in metres, display texts, instructions and the HK1980
 * points of its line.
 */
public class RoutingPathModel {
    /**
     * In metres; the formatted fields hold the texts shown to the user.
     */
    private double distance;
    private String formattedDistance;
    private String formattedTime;
    private List<RoutingInstructionModel> routingInstructionModelList;
    private List<Point> routingPointList;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getFormattedDistance() {
        return formattedDistance;
    }

    public void setFormattedDistance(String formattedDistance) {
        this.formattedDistance = formattedDistance;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }

    public List<RoutingInstructionModel> getRoutingInstructionModelList() {
        return routingInstructionModelList;
    }

    public void setRoutingInstructionModelList(List<RoutingInstructionModel> routingInstructionModelList) {
        this.routingInstructionModelList = routingInstructionModelList;
    }

    public List<Point> getRoutingPointList() {
        return routingPointList;
    }

    /**
     * Stores the list it is given, not a copy, so later changes to that list show through
     * getRoutingPointList.
     */
    public void setRoutingPointList(List<Point> routingPointList) {
        this.routingPointList = routingPointList;
    }
}
