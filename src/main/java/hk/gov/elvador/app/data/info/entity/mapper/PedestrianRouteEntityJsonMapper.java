/*
 * Turns a pedestrian routing response into one PedestrianRouteEntity by taking the "value" object
 * of the first entry in its "results" array and binding it with Gson. A null input, a missing or
 * empty "results" array, or a missing "value" each give a blank entity, while malformed JSON text
 * still throws JsonSyntaxException from the parser.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.PedestrianRouteEntity;

import java.lang.reflect.Type;

public class PedestrianRouteEntityJsonMapper {

    private Gson gson;

    public PedestrianRouteEntityJsonMapper() {
        this.gson = new Gson();
    }

    public PedestrianRouteEntity transform(String jsonString) throws JsonSyntaxException {
        if (jsonString != null) {
            try {
                JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
                JsonArray jsonArray = json.getAsJsonArray("results");
                // An empty "results" array throws IndexOutOfBoundsException here and a missing one
                // a NullPointerException, so both reach the catch below and never the caller.
                JsonObject element = jsonArray.get(0).getAsJsonObject().getAsJsonObject("value");
                if (element == null) {
                    return new PedestrianRouteEntity();
                }
                Type entityType = new TypeToken<PedestrianRouteEntity>() {}.getType();
                return gson.fromJson(element, entityType);
            } catch(NullPointerException | IndexOutOfBoundsException e) {
                // missing "results" or "value" yields an empty entity
                Log.d("AAA", "NPE In pedestrian routing result");
                return new PedestrianRouteEntity();
            }
        }
        else {
            return new PedestrianRouteEntity();
        }
    }
}
