package hk.gov.elvador.app.data.routing.entity;

/**
 * One route found: distance in metres, time in milliseconds, the points as an encoded polyline
 * and the turn instructions.
 */
public class RoutingPathEntity {

    private double distance;
    private long time;
    private String points;
    private RoutingInstructionEntity[] instructions;

    public double getDistance() {
        return distance;
    }

    public long getTime() {
        return time;
    }

    public String getPoints() {
        return points;
    }

    public RoutingInstructionEntity[] getInstructions() {
        return instructions;
    }
}
