/*
 * Holds the inputs of a facility query: a facility type, a point, its spatial reference id and a
 * target layer. QueryTaskUseCase switches on the type and passes the whole object on to
 * QueryTaskDataSource.
 */
package hk.gov.elvador.app.domain.info.interactor;

public class QueryTaskParams {
    /**
     * Must be non-null before QueryTaskUseCase builds, since a switch on a null enum throws
     * NullPointerException.
     */
    protected QueryTaskTypeEnum facilityType;
    protected int spatialReferenceId;
    /**
     * Defaults to 0, like the int fields, and nothing here checks that a point was set.
     */
    protected double x, y;
    protected int layerId;
    protected String layerName;

    public int getSpatialReferenceId() {
        return spatialReferenceId;
    }

    public void setSpatialReferenceId(int spatialReferenceId) {
        this.spatialReferenceId = spatialReferenceId;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public int getLayerId() {
        return layerId;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public QueryTaskTypeEnum getFacilityType() {
        return facilityType;
    }

    public void setFacilityType(QueryTaskTypeEnum facilityType) {
        this.facilityType = facilityType;
    }
}
