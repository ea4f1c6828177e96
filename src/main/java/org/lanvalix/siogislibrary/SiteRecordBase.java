/*
 * Holds one landmark's identifiers, name, position and attached content. Each value is set once by
 * the constructor and read through a plain getter; nothing is derived or checked here.
 */
package org.lanvalix.siogislibrary;

import org.json.JSONObject;

/**
 * A landmark of an area: its vertex id, name, position (fractions of the area's size) and the
 * texts, metadata and pictures that go with it.
 */
abstract class SiteRecordBase {
    private final String sectorId;
    private final String areaId;
    private final String vertexId;
    private final String name;
    /**
     * Boxed Doubles, so either coordinate may be null, and unboxing one without a check throws
     * NullPointerException.
     */
    private final Double coordinateX;
    private final Double coordinateY;
    private final String regions;
    private final String otherData;
    private final JSONObject metaDatas;
    /**
     * The two JSONObject fields keep the references passed in, so later edits to those objects by
     * the caller or a reader show through this record.
     */
    private final JSONObject renditionUrls;
    private final String photoUrl;

    /**
     * Takes its values in field order with no validation, so nulls and empty strings are stored as
     * given.
     */
    SiteRecordBase(String sectorId, String areaId, String vertexId, String name, Double coordinateX,
            Double coordinateY, String regions, String otherData, JSONObject metaDatas,
            JSONObject renditionUrls, String photoUrl) {
        this.sectorId = sectorId;
        this.areaId = areaId;
        this.vertexId = vertexId;
        this.name = name;
        this.coordinateX = coordinateX;
        this.coordinateY = coordinateY;
        this.regions = regions;
        this.otherData = otherData;
        this.metaDatas = metaDatas;
        this.renditionUrls = renditionUrls;
        this.photoUrl = photoUrl;
    }

    String getSectorId() {
        return sectorId;
    }

    String getAreaId() {
        return areaId;
    }

    String getVertexId() {
        return vertexId;
    }

    String getName() {
        return name;
    }

    Double getCoordinateX() {
        return coordinateX;
    }

    Double getCoordinateY() {
        return coordinateY;
    }

    String getRegions() {
        return regions;
    }

    String getOtherData() {
        return otherData;
    }

    JSONObject getMetaDatas() {
        return metaDatas;
    }

    JSONObject getRenditionUrls() {
        return renditionUrls;
    }

    String getPhotoUrl() {
        return photoUrl;
    }
}
