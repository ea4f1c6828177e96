/*
 * Stand-in for ArcGIS Runtime SDK for Android 10.x, com.esri.core.geometry.Envelope: an
 * axis-aligned rectangle.
 */
package com.esri.core.geometry;

/**
 * An axis-aligned rectangle whose corners are sorted, so width is never negative.
 */
public class Envelope extends Geometry {
    final double xmin;
    final double ymin;
    final double xmax;
    final double ymax;

    public Envelope(double xmin, double ymin, double xmax, double ymax) {
        this.xmin = Math.min(xmin, xmax);
        this.ymin = Math.min(ymin, ymax);
        this.xmax = Math.max(xmin, xmax);
        this.ymax = Math.max(ymin, ymax);
    }

    public Point getUpperLeft() {
        return new Point(xmin, ymax);
    }

    public double getWidth() {
        return xmax - xmin;
    }
}
