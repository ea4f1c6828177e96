package org.lanvalix.siogislibrary;

/**
 * Area Place record
 *
 */

public class Area extends PlaceBase {

    Area(String id, String name, String sectorId,
         Double minX, Double minY, Double maxX, Double maxY,
         Double originX, Double originY, String mapName, byte[] mapData,
         String code, String desc, byte[] thumbnail, LocationRecord[] beacons, SiteRecord[] landmarks) {

        super(id, name, sectorId, minX, minY, maxX, maxY,
                originX, originY, mapName, mapData, code, desc,
                thumbnail, beacons, landmarks);

    }

    Area(String id, String name, String sectorId,
         Double minX, Double minY, Double maxX, Double maxY,
         Double originX, Double originY, String mapName,
         String code, String desc, LocationRecord[] beacons, SiteRecord[] landmarks) {

        super(id, name, sectorId, minX, minY, maxX, maxY,
                originX, originY, mapName, null, code, desc,
                null, beacons, landmarks);

    }

    // Callers pass (sectorId, areaId, name, floor, latitude, longitude, rotation, width, length,
    // floor plan URL and data, tile JSON URL, bit mask URL and data, beacons, landmarks), which
    // PlaceBase keeps in that order.

    String getSectorId() {
        return id;
    }

    Double getLatitude() {
        return positionX;
    }

    Double getLongitude() {
        return positionY;
    }

    Double getRotation() {
        return extentX;
    }

    Double getWidth() {
        return extentY;
    }

    Double getLength() {
        return elevation;
    }

    Double getHeight() {
        return elevation;
    }

    String getFloorPlanUrl() {
        return imageUrl;
    }

    String getFloorplan() {
        return imageUrl;
    }

    byte[] getFloorPlanData() {
        return imageData;
    }

    /** The floor plan image, whose opaque pixels are the walls a step can't cross. */
    byte[] getMapImage() {
        return imageData;
    }

    void setFloorplanBytes(byte[] bytes) {
        setImageData(bytes);
    }

    String getFloorPlanTileJsonUrl() {
        return description;
    }

    String getFloorplanTileJson() {
        return description;
    }

    /** The tile JSON, downloaded with the floor plan, is kept in the bit mask's place. */
    void setTileJsonBytes(byte[] bytes) {
        setMapData(bytes);
    }

    String getBitMaskUrl() {
        return code;
    }

    byte[] getBitMaskData() {
        return mapData;
    }

    LocationRecord[] getBeacons() {
        return locations;
    }
}
