/*
 * Reads the "features" array out of a response object and binds each element to a SwitchBoxEntity
 * using the shared default Gson configuration; null input gives an empty array.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.SwitchBoxEntity;
import hk.gov.elvador.app.data.util.GsonUtil;

import java.lang.reflect.Type;

public class SwitchBoxEntityJsonMapper {

    private Gson gson;

    public SwitchBoxEntityJsonMapper() {
        this.gson = GsonUtil.getDefaultGsonBuilder().create();
    }

    public SwitchBoxEntity[] transform(String jsonString) throws JsonSyntaxException {
        if (jsonString != null) {
            JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
            // If "features" is absent, dataArray is null and Gson's fromJson returns null for a
            // null tree, so callers can get null instead of an empty array.
            JsonArray dataArray = json.getAsJsonArray("features");

            Type entityType = new TypeToken<SwitchBoxEntity[]>() {}.getType();
            return gson.fromJson(dataArray, entityType);
        }
        else {
            return new SwitchBoxEntity[0];
        }
    }
}
