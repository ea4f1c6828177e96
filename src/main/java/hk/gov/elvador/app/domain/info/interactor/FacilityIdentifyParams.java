package hk.gov.elvador.app.domain.info.interactor;

/**
 * Parameters of an identify request: the point, the map extent and size, tolerance, dpi, spatial
 * reference, the facility type and the layers to identify on.
 */
public class FacilityIdentifyParams {
    protected double x, y;
    protected double minX, minY, maxX, maxY;
    protected int mapHeight;
    protected int mapWidth;
    protected int tolerance;
    protected int dpi;
    protected int spatialReferenceId;
    protected QueryTaskTypeEnum identifyType;
    protected int[] layerIds;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public int getSpatialReferenceId() {
        return spatialReferenceId;
    }

    public QueryTaskTypeEnum getIdentifyType() {
        return identifyType;
    }

    public void setTolerance(int tolerance) {
        this.tolerance = tolerance;
    }
}
