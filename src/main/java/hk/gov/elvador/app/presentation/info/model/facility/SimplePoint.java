/*
 * A mutable pair of x and y doubles; being Serializable lets Bus write it to a parcel through
 * writeSerializable.
 */
package hk.gov.elvador.app.presentation.info.model.facility;

import java.io.Serializable;

public class SimplePoint implements Serializable {
    private double m_x;
    private double m_y;

    public SimplePoint(double x, double y) {
        this.m_x = x;
        this.m_y = y;
    }

    public final double getX() {
        return m_x;
    }

    public void setX(double x) {
        this.m_x = x;
    }

    public final double getY() {
        return m_y;
    }

    public void setY(double y) {
        this.m_y = y;
    }
}
