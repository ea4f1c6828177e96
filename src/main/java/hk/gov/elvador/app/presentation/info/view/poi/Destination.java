package hk.gov.elvador.app.presentation.info.view.poi;

import com.esri.arcgisruntime.geometry.Point;

/**
 * A named stop of a walking route, at a map point.
 */
public class Destination {
    private String name;
    private Point location;

    public Destination(String name, Point location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Point getLocation() {
        return location;
    }
}
