/*
 * Stand-in for ArcGIS Runtime SDK for Android 10.x, com.esri.core.geometry.Point.
 */
package com.esri.core.geometry;

public class Point extends Geometry {
    final double x;
    final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
