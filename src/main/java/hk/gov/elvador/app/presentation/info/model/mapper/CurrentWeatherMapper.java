/*
 * Turns a current weather entity into a CurrentWeather display model. It takes the first data
 * record in the chosen language, turns its readings into text and maps its image number to a
 * drawable through decodeWeather.
 */
package hk.gov.elvador.app.presentation.info.model.mapper;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.CurrentWeatherEntity;
import hk.gov.elvador.app.data.info.entity.WeatherDataEntity;
import hk.gov.elvador.app.presentation.info.model.CurrentWeather;

public class CurrentWeatherMapper {

    public static CurrentWeather transform(CurrentWeatherEntity entity, boolean isChinese) {
        // If either language array is empty, an empty CurrentWeather is returned, even when the
        // chosen language has data.
        if (entity.getEn().length == 0 || entity.getTc().length == 0) {
            return new CurrentWeather();
        }
        WeatherDataEntity data = isChinese ? entity.getTc()[0] : entity.getEn()[0];
        CurrentWeather weather = new CurrentWeather();
        weather.setHumidity(String.valueOf(data.getRelativeHumidity()));
        weather.setTemperature(String.valueOf(data.getAirTemperature()));
        weather.setUvIndex(String.valueOf(data.getUvIndex()));
        weather.setWeatherResId(decodeWeather(data.getImgNum()));
        weather.setAqhi(String.valueOf(data.getAqhi()));
        return weather;
    }

    /**
     * Maps image numbers to drawables by ranges and single values, checked in order. For example,
     * 53 gives the partly-cloud icon, 65 thunder, 72 moon and 76 clouds. Any number not listed,
     * such as 50, falls back to the sun icon.
     */
    private static int decodeWeather(int typeCode) {

        int resId;
        if (typeCode >= 51 && typeCode <= 54) {
            resId = R.drawable.ic_weather_type_partly_cloud;
        } else if (typeCode == 60 || typeCode == 77) {
            resId = R.drawable.ic_weather_type_cloudy;
        } else if (typeCode == 62 || typeCode == 63 || typeCode == 64) {
            resId = R.drawable.ic_weather_type_rain;
        } else if (typeCode >= 70 && typeCode <= 75) {
            resId = R.drawable.ic_weather_type_moon;
        } else if (typeCode == 65) {
            resId = R.drawable.ic_weather_type_thunder;
        } else if (typeCode == 61 || typeCode == 76) {
            resId = R.drawable.ic_weather_type_clouds;
        } else {
            resId = R.drawable.ic_weather_type_sun;
        }
        return resId;
    }
}
