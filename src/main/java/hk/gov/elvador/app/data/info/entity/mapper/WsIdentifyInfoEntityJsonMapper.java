/*
 * Converts the "return" field of an identify web-service response into a list of
 * WsIdentifyInfoEntity. The field is read as text and reshaped so Gson always sees a JSON array.
 * Either nil marker gives an empty list, a single object or a bare value is wrapped, and an
 * existing array is parsed as it stands. Null input also gives an empty list, while a missing
 * "return" key throws JSONException.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.WsIdentifyInfoEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WsIdentifyInfoEntityJsonMapper {

    /**
     * The object form of the nil marker, compared exactly.
     */
    private static String NULL_RETURN = "{\"@nil\":\"true\"}";
    private static String NULL_STRING = "null";

    private Gson gson;

    public WsIdentifyInfoEntityJsonMapper() {
        this.gson = new Gson();
    }

    public List<WsIdentifyInfoEntity> transformCollection(String jsonString) throws JSONException {
        if (jsonString != null) {
            JSONObject json = new JSONObject(jsonString);
            String return_string = json.getString("return");
            // The object marker must match exactly, but the word check ignores case, so "NULL" and
            // "Null" also give an empty list.
            if(NULL_RETURN.equals(return_string) ||  NULL_STRING.equalsIgnoreCase(return_string)) {
                return new ArrayList<>();
            }
            else {
                // A lone object is wrapped as a one-element array; any other lone value without
                // brackets is wrapped as a one-element string array, so abc
                // becomes ["abc"] and Gson always parses a list.
                if(return_string.startsWith("{") && return_string.endsWith("}")) {
                    return_string = "[" + return_string + "]";
                }
                else if(!return_string.startsWith("[") || !return_string.endsWith("]")) {
                    return_string = "[\"" + return_string + "\"]";
                }
                Type entityType = new TypeToken<List<WsIdentifyInfoEntity>>() {}.getType();
                return gson.fromJson(return_string, entityType);
            }
        }
        else {
            return new ArrayList<>();
        }
    }
}
