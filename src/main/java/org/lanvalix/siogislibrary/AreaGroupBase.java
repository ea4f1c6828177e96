/*
 * Holds one sector's id, name and areas in final fields set by the constructor. getAreas returns
 * the stored array itself, so edits to its elements change this sector.
 */
package org.lanvalix.siogislibrary;

/**
 * A sector: its id, name and areas.
 */
abstract class AreaGroupBase {
    private final String sectorId;
    private final String name;
    private final Area[] areas;

    AreaGroupBase(String sectorId, String name, Area[] areas) {
        this.sectorId = sectorId;
        this.name = name;
        this.areas = areas;
    }

    String getSectorId() {
        return sectorId;
    }

    String getName() {
        return name;
    }

    Area[] getAreas() {
        return areas;
    }
}
