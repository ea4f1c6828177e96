/*
 * Turns a JSON response into a list of CarParkListResult. It reads the text under the top-level
 * "results" key and hands it to a plain Gson with a list type token.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.CarParkListResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: Mapper to transform JSON to a list of CarParkListResult
 */
public class CarParkListEntityJsonMapper {

    private Gson gson;

    public CarParkListEntityJsonMapper(){
        gson = new Gson();
    }

    /**
     * A null input returns an empty list. A non-null input that is not a JSON object, or that has
     * no "results" key, throws JSONException.
     */
    public List<CarParkListResult> transformCollection(final String jsonLanvalixCarParkListEntityCollection) throws JSONException {
        List<CarParkListResult> entityList = new ArrayList<>();
        if (jsonLanvalixCarParkListEntityCollection != null)
        {
            JSONObject jsonObject = new JSONObject(jsonLanvalixCarParkListEntityCollection);
            String jsonLanvalixCarParkListEntity = jsonObject.getString("results");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CarParkListResult objects rather than maps.
            Type listType = new TypeToken<List<CarParkListResult>>() {}.getType();
            entityList  = this.gson.fromJson(jsonLanvalixCarParkListEntity, listType);
        }
        return entityList;
    }

}
