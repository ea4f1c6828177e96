/*
 * Holds a walking route: its path split into segments, a list of input points, step-by-step
 * instruction models and a total distance. Each segment is a RoutePathDetail that pairs a point
 * list with a weatherproof flag, so one route's segments can differ in that flag. All members are
 * plain accessors, and the setters keep the given list references rather than copying.
 */
package hk.gov.elvador.app.presentation.info.model;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.presentation.routing.model.RoutingInstructionModel;

import java.util.List;

public class PedestrianRoute {

    /**
     * Ordered segments of the path, each carrying its own points and flag.
     */
    private List<RoutePathDetail> routePointList;

    private List<Point> inputPointList;

    private List<RoutingInstructionModel> routingInstructionModelList;

    /**
     * Set by the caller; nothing here sums the segments to derive it, and no unit is fixed in this
     * class.
     */
    private double totalDistance;

    public List<RoutePathDetail> getRoutePointList() {
        return routePointList;
    }

    public void setRoutePointList(List<RoutePathDetail> routePointList) {
        this.routePointList = routePointList;
    }

    public List<Point> getInputPointList() {
        return inputPointList;
    }

    public void setInputPointList(List<Point> inputPointList) {
        this.inputPointList = inputPointList;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public List<RoutingInstructionModel> getRoutingInstructionModelList() {
        return routingInstructionModelList;
    }

    public void setRoutingInstructionModelList(List<RoutingInstructionModel> routingInstructionModelList) {
        this.routingInstructionModelList = routingInstructionModelList;
    }

    /**
     * Static nested class, so instances can be made without an enclosing PedestrianRoute.
     */
    public static class RoutePathDetail {

        /**
         * Defaults to false, so a segment counts as not weatherproof unless set.
         */
        private boolean weatherProof;

        private List<Point> pointList;

        public boolean isWeatherProof() {
            return weatherProof;
        }

        public void setWeatherProof(boolean weatherProof) {
            this.weatherProof = weatherProof;
        }

        public List<Point> getPointList() {
            return pointList;
        }

        public void setPointList(List<Point> pointList) {
            this.pointList = pointList;
        }
    }
}
