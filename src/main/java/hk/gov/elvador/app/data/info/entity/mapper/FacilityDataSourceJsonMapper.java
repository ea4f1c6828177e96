/*
 * Decodes a facility data source response into a list of FacilityDataSourceEntity. The payload is
 * a JSON object whose "return" member is a string that itself contains a JSON array, so it is
 * parsed twice. Null input and two fixed "no data" texts yield an empty list instead of being
 * parsed.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.FacilityDataSourceEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FacilityDataSourceJsonMapper {

    /**
     * Matched with equals, so it must be character-for-character identical. The same marker with
     * extra whitespace is not recognised and goes to the parsing branch.
     */
    private static String NULL_RETURN = "{\"return\":{\"@nil\":\"true\"}}";
    /**
     * Compared ignoring case, so "NULL" and "Null" also give an empty list.
     */
    private static String NULL_STRING = "null";
    private Gson gson;

    public FacilityDataSourceJsonMapper(){
        gson = new Gson();
    }

    public List<FacilityDataSourceEntity> transformCollection(final String jsonWsFacilityDataSourceEntityCollection) throws JsonSyntaxException, IllegalStateException{
        if (jsonWsFacilityDataSourceEntityCollection != null) {
            if(FacilityDataSourceJsonMapper.NULL_RETURN.equals(jsonWsFacilityDataSourceEntityCollection) ||
                    FacilityDataSourceJsonMapper.NULL_STRING.equalsIgnoreCase(jsonWsFacilityDataSourceEntityCollection)) {
                return new ArrayList<FacilityDataSourceEntity>();
            } else {
                JsonParser parser = new JsonParser();
                // Example: {"return":"[{...},{...}]"} is parsed once to get the object, the string
                // under "return" is taken, and that string is parsed again into a two-element
                // array. If "return" is not a primitive, or its text is not an array, Gson throws
                // IllegalStateException or a cast error.
                JsonArray jsonWsFacilityDataSourceEntityParsedArray = parser.parse(parser.parse(jsonWsFacilityDataSourceEntityCollection)
                        .getAsJsonObject().getAsJsonPrimitive("return")
                        .getAsString()).getAsJsonArray();
                Type listType = new TypeToken<List<FacilityDataSourceEntity>>() {}.getType();
                // The array is already parsed, so Gson only binds each element to
                // FacilityDataSourceEntity.
                return this.gson.fromJson(jsonWsFacilityDataSourceEntityParsedArray, listType);
            }
        } else {
            return new ArrayList<FacilityDataSourceEntity>();
        }
    }

}
