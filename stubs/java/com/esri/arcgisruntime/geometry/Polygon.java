/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.geometry;

public class Polygon extends Multipart {

    /** The ring; it closes by itself from the last point back to the first. */
    public Polygon(PointCollection points) {
        super(points, points.spatialReference);
    }

    public GeometryDimension getDimension() {
        return GeometryDimension.AREA;
    }

    public Polyline toPolyline() {
        PointCollection boundary = new PointCollection(getSpatialReference());
        boundary.addAll(points);
        if (!points.isEmpty()) {
            boundary.add(points.get(0));
        }
        return new Polyline(boundary);
    }

    /** Even-odd ray casting. */
    boolean contains(Point p) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            Point a = points.get(i);
            Point b = points.get(j);
            if ((a.getY() > p.getY()) != (b.getY() > p.getY())
                    && p.getX() < (b.getX() - a.getX()) * (p.getY() - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public String toJson() {
        String ring = coordinatesJson();
        if (!points.isEmpty()) {
            Point first = points.get(0);
            ring = ring.substring(0, ring.length() - 1) + ",[" + first.getX() + "," + first.getY() + "]]";
        }
        return "{\"rings\":[" + ring + "]" + spatialReferenceJson() + "}";
    }
}
