/*
 * Holds a car park's entrance and exit points, each kept twice: once in WGS84 and once in HK1980
 * coordinates. The four lists are filled either together through the full constructor or one by
 * one through setters, and toString prints them in a fixed order. Nothing in this class converts
 * between the two systems, so keeping each pair matching is up to the caller.
 */
package hk.gov.elvador.app.presentation.info.model;

import com.esri.arcgisruntime.geometry.Point;

import java.util.List;

public class CarParkInOut {

    /**
     * Entrance and exit points in WGS84; null after the no-argument constructor until a setter
     * runs.
     */
    private List<Point> inWgs84;
    private List<Point> outWgs84;
    /**
     * Entrance and exit points in HK1980 coordinates, null until set.
     */
    private List<Point> inHK1980;
    private List<Point> outHK1980;

    public CarParkInOut() {
    }

    public CarParkInOut(List<Point> inWgs84, List<Point> outWgs84, List<Point> inHK1980, List<Point> outHK1980) {
        this.inWgs84 = inWgs84;
        this.outWgs84 = outWgs84;
        this.inHK1980 = inHK1980;
        this.outHK1980 = outHK1980;
    }

    public List<Point> getInWgs84() {
        return inWgs84;
    }

    public void setInWgs84(List<Point> inWgs84) {
        this.inWgs84 = inWgs84;
    }

    public List<Point> getOutWgs84() {
        return outWgs84;
    }

    public void setOutWgs84(List<Point> outWgs84) {
        this.outWgs84 = outWgs84;
    }

    public List<Point> getInHK1980() {
        return inHK1980;
    }

    public void setInHK1980(List<Point> inHK1980) {
        this.inHK1980 = inHK1980;
    }

    public List<Point> getOutHK1980() {
        return outHK1980;
    }

    public void setOutHK1980(List<Point> outHK1980) {
        this.outHK1980 = outHK1980;
    }

    /**
     * Builds one labelled line per list, in the order InWgs84, OutWgs84, InHK1980, OutHK1980, with
     * each point as "(x,y), " including a trailing comma; e.g. two points give "InWgs84:
     * (1.0,2.0), (3.0,4.0), ". Precondition: all four lists are non-null, since every loop
     * iterates them without a null check.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InWgs84: ");
        for (Point point : inWgs84) {
            // Empty points are skipped, so a list holding only empty points prints its label and
            // nothing after it.
            if (!point.isEmpty()) {
                sb.append("(");
                sb.append(point.getX());
                sb.append(",");
                sb.append(point.getY());
                sb.append("), ");
            }
        }
        sb.append("\nOutWgs84: ");
        for (Point point : outWgs84) {
            if (!point.isEmpty()) {
                sb.append("(");
                sb.append(point.getX());
                sb.append(",");
                sb.append(point.getY());
                sb.append("), ");
            }
        }
        sb.append("\nInHK1980: ");
        for (Point point : inHK1980) {
            if (!point.isEmpty()) {
                sb.append("(");
                sb.append(point.getX());
                sb.append(",");
                sb.append(point.getY());
                sb.append("), ");
            }
        }
        sb.append("\nOutHK1980: ");
        for (Point point : outHK1980) {
            if (!point.isEmpty()) {
                sb.append("(");
                sb.append(point.getX());
                sb.append(",");
                sb.append(point.getY());
                sb.append("), ");
            }
        }

        return sb.toString();
    }
}
