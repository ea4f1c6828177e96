package hk.gov.elvador.app.data.info.entity;

/**
 * One traffic camera: its name, snapshot image URL and HK1980 grid position.
 */
public class TrafficCameraEntity {
    private String name;
    private String imageURL;
    private double easting;
    private double northing;

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public double getEasting() {
        return easting;
    }

    public double getNorthing() {
        return northing;
    }
}
