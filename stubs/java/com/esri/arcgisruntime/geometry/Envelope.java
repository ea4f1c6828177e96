/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.geometry;

public class Envelope extends Geometry {

    private final double xMin;
    private final double yMin;
    private final double xMax;
    private final double yMax;

    public Envelope(double x1, double y1, double x2, double y2, SpatialReference spatialReference) {
        super(spatialReference);
        this.xMin = Math.min(x1, x2);
        this.yMin = Math.min(y1, y2);
        this.xMax = Math.max(x1, x2);
        this.yMax = Math.max(y1, y2);
    }

    public double getXMin() {
        return xMin;
    }

    public double getYMin() {
        return yMin;
    }

    public double getXMax() {
        return xMax;
    }

    public double getYMax() {
        return yMax;
    }

    public Point getCenter() {
        return new Point((xMin + xMax) / 2, (yMin + yMax) / 2, getSpatialReference());
    }

    boolean contains(Point p) {
        return p.getX() >= xMin && p.getX() <= xMax && p.getY() >= yMin && p.getY() <= yMax;
    }

    @Override
    public Envelope getExtent() {
        return this;
    }

    @Override
    public boolean isEmpty() {
        return Double.isNaN(xMin) || Double.isNaN(yMin);
    }

    @Override
    public String toJson() {
        return "{\"xmin\":" + xMin + ",\"ymin\":" + yMin + ",\"xmax\":" + xMax + ",\"ymax\":" + yMax
                + spatialReferenceJson() + "}";
    }
}
