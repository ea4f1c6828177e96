package hk.gov.elvador.app.data.info.entity;

import com.esri.arcgisruntime.geometry.Geometry;

/**
 * Base of every facility read from a feature query: x and y as the attribute text, and the
 * feature's geometry.
 */
public class FacilityEntity {
    private String x;
    private String y;
    private Geometry geometry;

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }
}
