/*
 * Reads an ok flag from a JSON wrapper and, when it is true, parses the result value into an
 * EkeUserEntity with Gson.
 */
package hk.gov.elvador.app.data.splash;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class EkeUserEntityJsonMapper {

    private Gson gson;

    public EkeUserEntityJsonMapper() {
        gson = new Gson();
    }

    public EkeUserEntity transform(String jsonResult) {

        if (jsonResult != null) {
            try {
                JSONObject jo = new JSONObject(jsonResult);
                // A missing or non-boolean ok throws JSONException, which is caught below; ok
                // false, like null input, skips to the empty entity.
                if (jo.getBoolean("ok")){

                    String result = jo.getString("result");
                    Type entityType = new TypeToken<EkeUserEntity>(){}.getType();
                    return gson.fromJson(result, entityType);
                }

            } catch (JSONException e) {
                // Malformed JSON falls through to an empty entity
            }
        }

        return new EkeUserEntity();
    }

}
