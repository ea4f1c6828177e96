/*
 * Extracts the "CurrentWeather" member of a JSON response and lets a plain Gson map it onto a
 * CurrentWeatherEntity.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.CurrentWeatherEntity;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentWeatherEntityJsonMapper {
    private Gson gson;

    public CurrentWeatherEntityJsonMapper() {
        gson = new Gson();
    }

    /**
     * A null input returns a freshly constructed, empty entity rather than null. A missing
     * "CurrentWeather" key throws JSONException.
     */
    public CurrentWeatherEntity transform(String jsonCurrentWeatherEntity) throws JSONException {
        CurrentWeatherEntity result = new CurrentWeatherEntity();
        if (jsonCurrentWeatherEntity != null) {
            JSONObject jsonObject = new JSONObject(jsonCurrentWeatherEntity);
            String jsonLanvalixCurrentWeather = jsonObject.getString("CurrentWeather");
            Type type = new TypeToken<CurrentWeatherEntity>() {
            }.getType();
            result = this.gson.fromJson(jsonLanvalixCurrentWeather, type);
        }
        return result;
    }
}
