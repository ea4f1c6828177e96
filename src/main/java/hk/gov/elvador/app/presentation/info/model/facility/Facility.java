/*
 * Base for map facilities: each subclass supplies a display text that the default compareTo
 * compares as strings, and this class holds a map Point and a SimplePoint with plain getters and
 * setters that subclasses may override.
 */
package hk.gov.elvador.app.presentation.info.model.facility;

import android.os.Parcelable;

import com.esri.arcgisruntime.geometry.Point;

public abstract class Facility<E extends Facility> implements Comparable<E>, Parcelable  {
    protected Point point;
    protected SimplePoint simplePoint;

    public abstract String getDisplayText();


    @Override
    public int compareTo(E o) {
        return this.getDisplayText().compareTo(o.getDisplayText());
    }

    public Point getPoint() {
        return point;
    }

    public SimplePoint getSimplePoint() {
        return simplePoint;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setSimplePoint(SimplePoint simplePoint) {
        this.simplePoint = simplePoint;
    }
}
