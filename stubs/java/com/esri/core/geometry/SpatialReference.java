/*
 * Stand-in for ArcGIS Runtime SDK for Android 10.x, com.esri.core.geometry.SpatialReference: a
 * coordinate system by its well-known id, with its proj4 definition for GeometryEngine.project.
 */
package com.esri.core.geometry;

public class SpatialReference {
    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    public int getID() {
        return wkid;
    }

    /** The proj4 parameters of the systems known here (EPSG definitions). */
    String proj4() {
        switch (wkid) {
            case 4326:
                return "+proj=longlat +datum=WGS84 +no_defs";
            case 3857:
            case 102100:
                return "+proj=merc +a=6378137 +b=6378137 +lat_ts=0 +lon_0=0 +x_0=0 +y_0=0 +k=1 +units=m +nadgrids=@null +no_defs";
            case 2326:
                return "+proj=tmerc +lat_0=22.31213333333334 +lon_0=114.1785555555556 +k=1 +x_0=836694.05 +y_0=819069.8"
                        + " +ellps=intl +towgs84=-162.619,-276.959,-161.764,0.067753,-2.24365,-1.15883,-1.09425 +units=m +no_defs";
            default:
                throw new IllegalArgumentException("no projection known for wkid " + wkid);
        }
    }
}
