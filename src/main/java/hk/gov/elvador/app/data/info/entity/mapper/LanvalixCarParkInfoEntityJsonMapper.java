/*
 * Reads the "results" member of a response as a single CarParkListResult, using the time-zone Gson
 * from GsonUtil.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.CarParkListResult;
import hk.gov.elvador.app.data.util.GsonUtil;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class LanvalixCarParkInfoEntityJsonMapper {

    private Gson gson;

    public LanvalixCarParkInfoEntityJsonMapper(){
        gson = GsonUtil.getGsonWithTimeZone().create();
    }

    /**
     * Returns null for null or empty input, unlike the list mappers, which return an empty list.
     * Non-empty text without "results" throws JSONException.
     */
    public  CarParkListResult transform(final String lanvalixCarParkListEntity) throws JSONException {
        CarParkListResult result = null;
        if ((lanvalixCarParkListEntity != null) &&(lanvalixCarParkListEntity.length()>0))
        {
            JSONObject jsonObject = new JSONObject(lanvalixCarParkListEntity);
            String jsonLanvalixCarParkListEntity =jsonObject.getString("results");
            // The token names one object rather than a list, so "results" must hold a JSON object
            // here.
            Type listType = new TypeToken<CarParkListResult>() {}.getType();
            result  = this.gson.fromJson(jsonLanvalixCarParkListEntity, listType);
        }
        return result;
    }
}
