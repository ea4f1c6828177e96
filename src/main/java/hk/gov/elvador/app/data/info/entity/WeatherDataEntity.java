/*
 * Mutable bean for one set of weather readings: air temperature, relative humidity, UV index and
 * UV intensity, plus aqhi, imgNum and objectId. Every field has a plain getter and setter, and
 * toString prints all of them.
 */
package hk.gov.elvador.app.data.info.entity;

public class WeatherDataEntity {
    /**
     * Temperature and humidity are ints, so fractional readings cannot be held; each reads 0 until
     * set.
     */
    private int airTemperature;
    private int objectId;
    private int relativeHumidity;
    /**
     * uvIndex is numeric and uvIntensity is text; nothing here keeps the two consistent.
     */
    private double uvIndex;
    private String uvIntensity;
    private int imgNum;
    private int aqhi;

    public int getAirTemperature() {
        return airTemperature;
    }

    public void setAirTemperature(int airTemperature) {
        this.airTemperature = airTemperature;
    }

    public int getAqhi() {
        return aqhi;
    }

    public void setAqhi(int aqhi) {
        this.aqhi = aqhi;
    }

    public int getImgNum() {
        return imgNum;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public double getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(double uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getUvIntensity() {
        return uvIntensity;
    }

    public void setUvIntensity(String uvIntensity) {
        this.uvIntensity = uvIntensity;
    }

    /**
     * Prints all seven fields and quotes only uvIntensity; for example, airTemperature 28 and
     * uvIndex 5 print as airTemperature=28 and uvIndex=5.0.
     */
    @Override
    public String toString() {
        return "WeatherDataEntity{" +
                "airTemperature=" + airTemperature +
                ", objectId=" + objectId +
                ", relativeHumidity=" + relativeHumidity +
                ", uvIndex=" + uvIndex +
                ", uvIntensity='" + uvIntensity + '\'' +
                ", imgNum=" + imgNum +
                ", aqhi=" + aqhi +
                '}';
    }
}
