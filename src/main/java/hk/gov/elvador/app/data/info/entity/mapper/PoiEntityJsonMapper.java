/*
 * Binds a JSON array of points of interest into a PoiEntity array using the shared default Gson
 * builder, and gives an empty array for null input.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.PoiEntity;
import hk.gov.elvador.app.data.util.GsonUtil;

import java.lang.reflect.Type;

public class PoiEntityJsonMapper {

    private Gson gson;

    public PoiEntityJsonMapper() {
        this.gson = GsonUtil.getDefaultGsonBuilder().create();
    }

    public PoiEntity[] transform(String jsonString) throws JsonSyntaxException {
        if (jsonString != null) {
            Type entityType = new TypeToken<PoiEntity[]>() {}.getType();
            // The whole text must be a top-level JSON array; any other shape makes Gson throw
            // JsonSyntaxException.
            return gson.fromJson(jsonString, entityType);
        }
        else {
            return new PoiEntity[0];
        }
    }
}
