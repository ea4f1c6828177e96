/*
 * Decodes a nearest-facility response into a list of WsFacilityInfoEntity, with three parses in
 * total. The "return" string is parsed into an array, and then that array's second element, itself
 * JSON text, is parsed into the list. Null input and the two "no data" texts give an empty list.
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

public class NearestFacilityWithTypeJsonMapper {
    /**
     * Exact match only. The lowercase "null" check below ignores case.
     */
    private static String NULL_RETURN = "{\"return\":{\"@nil\":\"true\"}}";
    private static String NULL_STRING = "null";

    private Gson gson;

    public NearestFacilityWithTypeJsonMapper(){
        gson = new Gson();
    }

    public List<WsFacilityInfoEntity> transformCollection(final String jsonWsFacilityInfoEntityCollection) throws JsonSyntaxException, IllegalStateException{
        if (jsonWsFacilityInfoEntityCollection != null) {
            if(NearestFacilityWithTypeJsonMapper.NULL_RETURN.equals(jsonWsFacilityInfoEntityCollection) ||
               NearestFacilityWithTypeJsonMapper.NULL_STRING.equalsIgnoreCase(jsonWsFacilityInfoEntityCollection)) {
                return new ArrayList<WsFacilityInfoEntity>();
            } else {
                JsonParser parser = new JsonParser();
                // Example: {"return":"[\"x\",\"[{...}]\"]"} yields a two-element array whose first
                // element is not used.
                JsonArray jsonWsFacilityInfoEntityParsedArray = parser.parse(parser.parse(jsonWsFacilityInfoEntityCollection)
                        .getAsJsonObject().getAsJsonPrimitive("return")
                        .getAsString()).getAsJsonArray();
                // Writes the whole intermediate array to standard output on every non-empty call.
                System.out.println("root  Array  is "+jsonWsFacilityInfoEntityParsedArray.toString() );
                // An array with fewer than two elements throws IndexOutOfBoundsException at
                // get(1), and a non-primitive second element fails at getAsString.
                Type listType = new TypeToken<List<WsFacilityInfoEntity>>() {}.getType();
                // the facility list is carried as a JSON string in the second element
                return this.gson.fromJson(jsonWsFacilityInfoEntityParsedArray.get(1).getAsString(), listType);
            }
        } else {
            return new ArrayList<WsFacilityInfoEntity>();
        }
    }

}
