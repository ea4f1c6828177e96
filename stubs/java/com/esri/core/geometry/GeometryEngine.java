/*
 * Stand-in for ArcGIS Runtime SDK for Android 10.x, com.esri.core.geometry.GeometryEngine:
 * projection of envelopes through proj4j.
 */
package com.esri.core.geometry;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public class GeometryEngine {
    private static final CRSFactory CRS = new CRSFactory();

    private GeometryEngine() {
    }

    public static Geometry project(Geometry geometry, SpatialReference in, SpatialReference out) {
        CoordinateTransform t = new CoordinateTransformFactory().createTransform(
                CRS.createFromParameters(null, in.proj4()), CRS.createFromParameters(null, out.proj4()));
        // An envelope (the only geometry projected here) becomes the bounds of its projected corners.
        Envelope e = (Envelope) geometry;
        double[][] corners = {{e.xmin, e.ymin}, {e.xmin, e.ymax}, {e.xmax, e.ymin}, {e.xmax, e.ymax}};
        double xmin = Double.MAX_VALUE, ymin = Double.MAX_VALUE, xmax = -Double.MAX_VALUE, ymax = -Double.MAX_VALUE;
        for (double[] corner : corners) {
            ProjCoordinate c = t.transform(new ProjCoordinate(corner[0], corner[1]), new ProjCoordinate());
            xmin = Math.min(xmin, c.x);
            ymin = Math.min(ymin, c.y);
            xmax = Math.max(xmax, c.x);
            ymax = Math.max(ymax, c.y);
        }
        return new Envelope(xmin, ymin, xmax, ymax);
    }
}
