package hk.gov.elvador.app.presentation.routing.model;

import com.esri.arcgisruntime.geometry.Point;

/**
 * One turn instruction of a route. The interval holds the indices of its first and last point in
 * the route's point list; the location is where the instruction is shown on the map.
 */
public class RoutingInstructionModel {
    private double distance;
    private int[] interval;
    private int sign;
    private String text;
    private long time;
    private Point location;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int[] getInterval() {
        return interval;
    }

    public void setInterval(int[] interval) {
        this.interval = interval;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }
}
