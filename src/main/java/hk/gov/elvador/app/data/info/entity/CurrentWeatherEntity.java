/*
 * Holds two arrays of WeatherDataEntity, one under en and one under tc, plus a long timestamp.
 * Each has a plain getter and setter, and nothing ties the two arrays together, so they may differ
 * in length or be null.
 */
package hk.gov.elvador.app.data.info.entity;

public class CurrentWeatherEntity {

    private WeatherDataEntity[] en;
    private WeatherDataEntity[] tc;

    private long timestamp;

    public WeatherDataEntity[] getEn() {
        return en;
    }

    public void setEn(WeatherDataEntity[] en) {
        this.en = en;
    }

    public WeatherDataEntity[] getTc() {
        return tc;
    }

    public void setTc(WeatherDataEntity[] tc) {
        this.tc = tc;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
