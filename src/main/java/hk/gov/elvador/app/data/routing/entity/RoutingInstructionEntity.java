package hk.gov.elvador.app.data.routing.entity;

/**
 * One turn instruction of a route. interval holds the first and last index of the route points
 * the instruction covers; distance is in metres and time in milliseconds.
 */
public class RoutingInstructionEntity {

    private double distance;
    private int[] interval;
    private int sign;
    private String text;
    private long time;

    public double getDistance() {
        return distance;
    }

    public int[] getInterval() {
        return interval;
    }

    public int getSign() {
        return sign;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }
}
