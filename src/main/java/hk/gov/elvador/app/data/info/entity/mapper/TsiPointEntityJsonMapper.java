/*
 * Reads the value under "TSIPoint" from a response object as text and binds it to a TsiPointEntity
 * with Gson; null input gives an empty entity.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.TsiPointEntity;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class TsiPointEntityJsonMapper {
    private Gson gson;

    public TsiPointEntityJsonMapper() {
        this.gson = new Gson();
    }

    public TsiPointEntity transform(String jsonString) throws JSONException {
        if (jsonString != null) {
            JSONObject json = new JSONObject(jsonString);
            // A missing "TSIPoint" key throws JSONException, which transform declares and passes
            // on to its caller.
            String tsiPointString = json.getString("TSIPoint");

            Type entityType = new TypeToken<TsiPointEntity>() {}.getType();
            return gson.fromJson(tsiPointString, entityType);
        }
        else {
            return new TsiPointEntity();
        }
    }
}
