/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.geometry;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/** Geometry operations on points, circles, polygons and envelopes; projections through proj4j. */
public final class GeometryEngine {

    /** Vertices of a buffer circle. */
    private static final int CIRCLE_VERTICES = 64;

    private static final CRSFactory CRS_FACTORY = new CRSFactory();
    private static final CoordinateTransformFactory TRANSFORMS = new CoordinateTransformFactory();

    /** The coordinate systems the project uses: Hong Kong 1980 Grid and WGS84. */
    private static final CoordinateReferenceSystem HK1980_GRID = CRS_FACTORY.createFromParameters("EPSG:2326",
            "+proj=tmerc +lat_0=22.31213333333334 +lon_0=114.1785555555556 +k=1 +x_0=836694.05 +y_0=819069.8"
            + " +ellps=intl +towgs84=-162.619,-276.959,-161.764,0.067753,-2.24365,-1.15883,-1.09425 +units=m +no_defs");
    private static final CoordinateReferenceSystem WGS84 = CRS_FACTORY.createFromParameters("EPSG:4326",
            "+proj=longlat +datum=WGS84 +no_defs");

    private GeometryEngine() {
    }

    private static CoordinateReferenceSystem crs(SpatialReference spatialReference) {
        switch (spatialReference.getWkid()) {
            case 2326:
                return HK1980_GRID;
            case 4326:
                return WGS84;
            default:
                throw new IllegalArgumentException("Unsupported spatial reference " + spatialReference.getWkid());
        }
    }

    /**
     * Projects a point (x = longitude, y = latitude in 4326). A point without a spatial reference keeps its
     * coordinates; one that cannot be projected comes back empty.
     */
    public static Geometry project(Geometry geometry, SpatialReference outputSpatialReference) {
        Point point = (Point) geometry;
        SpatialReference input = point.getSpatialReference();
        if (input == null || input.equals(outputSpatialReference)) {
            return new Point(point.getX(), point.getY(), outputSpatialReference);
        }
        try {
            ProjCoordinate result = TRANSFORMS.createTransform(crs(input), crs(outputSpatialReference))
                    .transform(new ProjCoordinate(point.getX(), point.getY()), new ProjCoordinate());
            if (Double.isFinite(result.x) && Double.isFinite(result.y)) {
                return new Point(result.x, result.y, outputSpatialReference);
            }
        } catch (IllegalStateException | org.locationtech.proj4j.ProjectionException e) {
            // out of the projection's range: an empty point, as below
        }
        return new Point(Double.NaN, Double.NaN, outputSpatialReference);
    }

    /** Planar distance between two points, in their units. */
    public static double distanceBetween(Geometry geometry1, Geometry geometry2) {
        Point p1 = (Point) geometry1;
        Point p2 = (Point) geometry2;
        return Math.hypot(p2.getX() - p1.getX(), p2.getY() - p1.getY());
    }

    /** A circle of the given radius around a point, as a polygon. */
    public static Polygon buffer(Geometry geometry, double distance) {
        Point centre = (Point) geometry;
        PointCollection ring = new PointCollection(centre.getSpatialReference());
        for (int i = 0; i < CIRCLE_VERTICES; i++) {
            double angle = 2 * Math.PI * i / CIRCLE_VERTICES;
            ring.add(new Point(centre.getX() + distance * Math.cos(angle), centre.getY() + distance * Math.sin(angle),
                    centre.getSpatialReference()));
        }
        return new Polygon(ring);
    }

    /** Whether a point lies in an envelope or a polygon. */
    public static boolean contains(Geometry container, Geometry within) {
        if (container.getSpatialReference() != null && within.getSpatialReference() != null
                && !container.getSpatialReference().equals(within.getSpatialReference())) {
            throw new IllegalArgumentException("Spatial references differ");
        }
        Point point = (Point) within;
        if (container instanceof Envelope) {
            return ((Envelope) container).contains(point);
        }
        return ((Polygon) container).contains(point);
    }

    /** Length of the geodesic between two points on the WGS84 ellipsoid, in metres (Vincenty's inverse formula). */
    public static GeodeticDistanceResult distanceGeodetic(Point point1, Point point2, LinearUnit distanceUnit,
            AngularUnit azimuthUnit, GeodeticCurveType curveType) {
        SpatialReference wgs84 = SpatialReference.create(4326);
        Point p1 = (Point) project(point1, wgs84);
        Point p2 = (Point) project(point2, wgs84);
        double a = 6378137.0;
        double f = 1 / 298.257223563;
        double b = a * (1 - f);
        double l = Math.toRadians(p2.getX() - p1.getX());
        double u1 = Math.atan((1 - f) * Math.tan(Math.toRadians(p1.getY())));
        double u2 = Math.atan((1 - f) * Math.tan(Math.toRadians(p2.getY())));
        double sinU1 = Math.sin(u1), cosU1 = Math.cos(u1), sinU2 = Math.sin(u2), cosU2 = Math.cos(u2);
        double lambda = l, previous, sinSigma, cosSigma, sigma, cos2Alpha, cos2SigmaM;
        int iterations = 0;
        do {
            double sinLambda = Math.sin(lambda), cosLambda = Math.cos(lambda);
            sinSigma = Math.hypot(cosU2 * sinLambda, cosU1 * sinU2 - sinU1 * cosU2 * cosLambda);
            if (sinSigma == 0) {
                return new GeodeticDistanceResult(0);
            }
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
            cos2Alpha = 1 - sinAlpha * sinAlpha;
            cos2SigmaM = cos2Alpha == 0 ? 0 : cosSigma - 2 * sinU1 * sinU2 / cos2Alpha;
            double c = f / 16 * cos2Alpha * (4 + f * (4 - 3 * cos2Alpha));
            previous = lambda;
            lambda = l + (1 - c) * f * sinAlpha
                    * (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        } while (Math.abs(lambda - previous) > 1e-12 && ++iterations < 200);
        double uSq = cos2Alpha * (a * a - b * b) / (b * b);
        double bigA = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        double bigB = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        double deltaSigma = bigB * sinSigma * (cos2SigmaM + bigB / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
                - bigB / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
        return new GeodeticDistanceResult(b * bigA * (sigma - deltaSigma));
    }
}
