package org.lanvalix.siogislibrary;

/**
 * Area Place record
 *
 */

public class Area extends PlaceBase {

    Area(String id, String name, String sectorId,
         Double minX, Double minY, Double maxX, Double maxY,
         Double originX, Double originY, String mapName, byte[] mapData,
         String code, String desc, byte[] thumbnail, AreaBeacon[] beacons, LandmarkInfo[] landmarks) {

        super(id, name, sectorId, minX, minY, maxX, maxY,
                originX, originY, mapName, mapData, code, desc,
                thumbnail, beacons, landmarks);

    }

    Area(String id, String name, String sectorId,
         Double minX, Double minY, Double maxX, Double maxY,
         Double originX, Double originY, String mapName,
         String code, String desc, AreaBeacon[] beacons, LandmarkInfo[] landmarks) {

        super(id, name, sectorId, minX, minY, maxX, maxY,
                originX, originY, mapName, null, code, desc,
                null, beacons, landmarks);

    }

}
