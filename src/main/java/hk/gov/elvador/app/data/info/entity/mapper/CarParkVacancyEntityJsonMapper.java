/*
 * Parses a vacancy response into a list of CarParkVacancyResult. It takes the "results" member of
 * the top-level object and deserialises it with a Gson built by GsonUtil's time-zone builder.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.CarParkVacancyResult;
import hk.gov.elvador.app.data.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarParkVacancyEntityJsonMapper {

    private Gson gson;

    public CarParkVacancyEntityJsonMapper() {
        // Same builder as LanvalixCarParkInfoEntityJsonMapper, unlike CarParkListEntityJsonMapper,
        // which uses a plain Gson.
        gson = GsonUtil.getGsonWithTimeZone().create();
    }

    /**
     * Null input gives an empty list. Malformed JSON or a missing "results" key throws
     * JSONException.
     */
    public List<CarParkVacancyResult> transform(String jsonStringVacancy) throws JSONException {
        List<CarParkVacancyResult> entityList = new ArrayList<>();
        if (jsonStringVacancy != null) {
            JSONObject jsonObject = new JSONObject(jsonStringVacancy);
            // The member is read back as text and then parsed a second time by Gson, this time as
            // a typed list.
            String jsonLanvalixCarParkVacancy = jsonObject.getString("results");
            Type listType = new TypeToken<List<CarParkVacancyResult>>() {
            }.getType();
            entityList = this.gson.fromJson(jsonLanvalixCarParkVacancy, listType);
        }
        return entityList;
    }
}
