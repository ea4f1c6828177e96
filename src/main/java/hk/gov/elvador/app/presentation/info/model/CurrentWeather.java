package hk.gov.elvador.app.presentation.info.model;

/**
 * The current weather as shown on the map screen. The values are display strings; the icon is a
 * drawable resource id.
 */
public class CurrentWeather {
    private String temperature;
    private String humidity;
    private String uvIndex;
    private String aqhi;
    private int weatherResId;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getAqhi() {
        return aqhi;
    }

    public void setAqhi(String aqhi) {
        this.aqhi = aqhi;
    }

    public int getWeatherResId() {
        return weatherResId;
    }

    public void setWeatherResId(int weatherResId) {
        this.weatherResId = weatherResId;
    }
}
