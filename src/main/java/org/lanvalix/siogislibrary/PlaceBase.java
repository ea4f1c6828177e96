/*
 * Holds the data of one place: identity and area, floor, position, extent and elevation, image and
 * map bytes, and arrays of location and landmark records. The constructor stores every argument as
 * given, and the getters return the same references, so arrays are shared with callers, not
 * copied. Only imageData and mapData have setters, so they can be filled in after construction.
 */
package org.lanvalix.siogislibrary;

abstract class PlaceBase {

    /**
     * Package-private, like the unprefixed fields below, so code in this package can read and
     * write them directly; the m-prefixed fields are protected and also reachable from subclasses.
     */
    String id;
    protected String mAreaID;
    protected String mName;
    protected Double mFloor;

    /**
     * Boxed Doubles may be null, and unboxing a null one into a double throws
     * NullPointerException.
     */
    Double positionX;
    Double positionY;
    Double extentX;
    Double extentY;
    Double elevation;
    String imageUrl;
    String description;
    String code;

    LocationRecord[] locations;
    SiteRecord[] landmarks;

    byte[] imageData;
    byte[] mapData;

    /**
     * Parameter order differs from field order: imageData comes between imageUrl and description,
     * and mapData between code and locations.
     */
    PlaceBase(
            String id,
            String areaID,
            String name,
            Double floor,
            Double positionX,
            Double positionY,
            Double extentX,
            Double extentY,
            Double elevation,
            String imageUrl,
            byte[] imageData,
            String description,
            String code,
            byte[] mapData,
            LocationRecord[] locations,
            SiteRecord[] landmarks) {
        this.id = id;
        this.mAreaID = areaID;
        this.mName = name;
        this.mFloor = floor;
        this.positionX = positionX;
        this.positionY = positionY;
        this.extentX = extentX;
        this.extentY = extentY;
        this.elevation = elevation;
        this.imageUrl = imageUrl;
        this.description = description;
        this.code = code;
        this.locations = locations;
        this.landmarks = landmarks;

        this.imageData = imageData;
        this.mapData = mapData;
    }

    String getId() {
        return id;
    }

    public String getAreaID() {
        return mAreaID;
    }

    public String getName() {
        return mName;
    }

    public Double getFloor() {
        return mFloor;
    }

    Double getPositionX() {
        return positionX;
    }

    Double getPositionY() {
        return positionY;
    }

    Double getExtentX() {
        return extentX;
    }

    Double getExtentY() {
        return extentY;
    }

    Double getElevation() {
        return elevation;
    }

    String getImageUrl() {
        return imageUrl;
    }

    String getDescription() {
        return description;
    }

    String getCode() {
        return code;
    }

    LocationRecord[] getLocations() {
        return locations;
    }

    SiteRecord[] getLandmarks() {
        return landmarks;
    }

    void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    byte[] getImageData() {
        return imageData;
    }

    void setMapData(byte[] mapData) {
        this.mapData = mapData;
    }

    byte[] getMapData() {
        return mapData;
    }
}
