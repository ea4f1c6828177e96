/*
 * Unwraps the return value of a location search response and parses it into a list of
 * SearchLocationEntity, accepting an array, a single object or a nil marker.
 */
package hk.gov.elvador.app.data.routing.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.routing.entity.SearchLocationEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchLocationEntityJsonMapper {

	private static String NULL_RETURN = "{\"@nil\":\"true\"}";
	private static String NULL_STRING = "null";

	private Gson gson;

	public SearchLocationEntityJsonMapper() {
		gson = new Gson();
	}

	public List<SearchLocationEntity> transformCollection(String jsonResults) throws JSONException {

		if (jsonResults != null) {
			JSONObject jo = new JSONObject(jsonResults);
			// getString throws JSONException when the response has no return key; an object value
			// comes back as its JSON text, which is what the checks below compare.
			String result = jo.getString("return");
			Type entityCollectionType = new TypeToken<List<SearchLocationEntity>>(){}.getType();
			// Both the nil object and a literal null, in any letter case, give an empty list.
			if (NULL_RETURN.equals(result) || NULL_STRING.equalsIgnoreCase(result)) {
				return new ArrayList<SearchLocationEntity>();
			}
			if (result.startsWith("[") && result.endsWith("]")) {
				return gson.fromJson(result, entityCollectionType);
			} else {
				// A single result is wrapped into a one-element array
				return gson.fromJson("[" + result + "]", entityCollectionType);
			}
		}

		return new ArrayList<SearchLocationEntity>();
	}

}
