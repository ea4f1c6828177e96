/*
 * Holds an area's id, name, floor and sector id exactly as given, with a getter for each; floor is
 * a boxed Double and may be null.
 */
package org.lanvalix.siogislibrary;

/**
 * Area information
 *
 */

public class AreaInfo {

    protected String areaID;
    protected String name;
    protected Double floor;
    protected String sectorID;


    /**
     * The id argument is stored as areaID.
     */
    public AreaInfo(String id, String name, Double floor, String sectorID) {
        this.areaID = id;
        this.name = name;
        this.floor = floor;
        this.sectorID = sectorID;
    }

    public String getAreaID() {
        return areaID;
    }

    public String getName() {
        return name;
    }

    public Double getFloor() {
        return floor;
    }

    public String getSectorID() {
        return sectorID;
    }
}
