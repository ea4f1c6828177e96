/*
 * Turns an autocomplete JSON response, whose AutoComplete value may be an array or a single
 * object, into a list of AutoCompleteEntity parsed with a default Gson.
 */
package hk.gov.elvador.app.data.routing.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.routing.entity.AutoCompleteEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoCompleteResultJsonMapper {

	private Gson gson;
	
	public AutoCompleteResultJsonMapper() {
		gson = new Gson();
	}
	
	public List<AutoCompleteEntity> transformCollection(String jsonResults) throws JSONException {

		// The nil marker must match this text exactly; the same content with other spacing goes on
		// to parsing, where a missing AutoComplete key makes getString throw JSONException.
		if (jsonResults != null && "{\"return\":{\"@nil\":\"true\"}}".compareTo(jsonResults) != 0) {
			JSONObject jo = new JSONObject(jsonResults);
			String result = jo.getString("AutoComplete");
			// A single object rather than an array gives a one-element list.
			if(jo.optJSONArray("AutoComplete") != null) {
			    Type placeCollectionType = new TypeToken<List<AutoCompleteEntity>>(){}.getType();
			    return gson.fromJson(result, placeCollectionType);
			}
			else if(jo.optJSONObject("AutoComplete") != null) {
				List<AutoCompleteEntity> list = new ArrayList<AutoCompleteEntity>();
				list.add(gson.fromJson(result, AutoCompleteEntity.class));
				return list;
			}
			else{
				return new ArrayList<AutoCompleteEntity>();
			}
			
		}else{
			return new ArrayList<AutoCompleteEntity>();
		}
	}

}
