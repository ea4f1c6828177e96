/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;

/** The vertex list shared by polygons, polylines and multipoints (one part each here). */
public abstract class Multipart extends Geometry {

    final List<Point> points;

    Multipart(Iterable<Point> points, SpatialReference spatialReference) {
        super(spatialReference);
        this.points = new ArrayList<>();
        for (Point p : points) {
            this.points.add(p);
        }
    }

    @Override
    public Envelope getExtent() {
        double xMin = Double.NaN, yMin = Double.NaN, xMax = Double.NaN, yMax = Double.NaN;
        for (Point p : points) {
            xMin = Double.isNaN(xMin) ? p.getX() : Math.min(xMin, p.getX());
            yMin = Double.isNaN(yMin) ? p.getY() : Math.min(yMin, p.getY());
            xMax = Double.isNaN(xMax) ? p.getX() : Math.max(xMax, p.getX());
            yMax = Double.isNaN(yMax) ? p.getY() : Math.max(yMax, p.getY());
        }
        return new Envelope(xMin, yMin, xMax, yMax, getSpatialReference());
    }

    @Override
    public boolean isEmpty() {
        return points.isEmpty();
    }

    String coordinatesJson() {
        StringBuilder json = new StringBuilder("[");
        for (Point p : points) {
            json.append(json.length() > 1 ? "," : "").append('[').append(p.getX()).append(',').append(p.getY()).append(']');
        }
        return json.append(']').toString();
    }
}
