/*
 * Decodes a facility information response into a list of WsFacilityInfoEntity. The array sits as a
 * string inside the "return" member and needs two parses. Null input or a recognised "no data"
 * text returns an empty list.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.WsFacilityInfoEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Mapper to transform JSON to WsFacilityInfoEntity
 */
public class FacilityInfoJsonMapper {

    /**
     * Only an exact text match counts. Any formatting difference falls through to the parse path.
     */
    private static String NULL_RETURN = "{\"return\":{\"@nil\":\"true\"}}";
    private static String NULL_STRING = "null";

    private Gson gson;

    public FacilityInfoJsonMapper(){
        gson = new Gson();
    }

    public List<WsFacilityInfoEntity> transformCollection(final String jsonWsFacilityInfoEntityCollection) throws JsonSyntaxException, IllegalStateException{
        if (jsonWsFacilityInfoEntityCollection != null) {
            // The second check ignores case, so "null" in any capitalisation is treated as no
            // data.
            if(FacilityInfoJsonMapper.NULL_RETURN.equals(jsonWsFacilityInfoEntityCollection) ||
                    FacilityInfoJsonMapper.NULL_STRING.equalsIgnoreCase(jsonWsFacilityInfoEntityCollection)) {
                return new ArrayList<WsFacilityInfoEntity>();
            } else {
                JsonParser parser = new JsonParser();
                // First parse: the whole text into an object. Second parse: the string held by
                // "return" into an array. Example: {"return":"[{\"a\":1}]"} gives a one-element
                // array. A "return" value that is an object or an array fails at
                // getAsJsonPrimitive.
                JsonArray jsonWsFacilityInfoEntityParsedArray = parser.parse(parser.parse(jsonWsFacilityInfoEntityCollection)
                        .getAsJsonObject().getAsJsonPrimitive("return")
                        .getAsString()).getAsJsonArray();
                Type listType = new TypeToken<List<WsFacilityInfoEntity>>() {}.getType();
                // Binding uses the generic list type, so each array element becomes one
                // WsFacilityInfoEntity.
                return this.gson.fromJson(jsonWsFacilityInfoEntityParsedArray, listType);
            }
        } else {
            return new ArrayList<WsFacilityInfoEntity>();
        }
    }

}
