/*
 * Parses a routing response into one RoutingResultEntity using the Gson built by GsonUtil's
 * default builder.
 */
package hk.gov.elvador.app.data.routing.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.routing.entity.RoutingResultEntity;
import hk.gov.elvador.app.data.util.GsonUtil;

import java.lang.reflect.Type;

import org.json.JSONException;

public class RoutingResultEntityJsonMapper {

	private Gson gson;
	
	public RoutingResultEntityJsonMapper() {
		gson = GsonUtil.getDefaultGsonBuilder().create();
	}
	
	public RoutingResultEntity transform(String jsonResults) throws JSONException {

		// Null input yields an entity whose paths is null, not an empty list; malformed text makes
		// Gson throw its own exception rather than JSONException.
		if(jsonResults!=null){
			Type entityType = new TypeToken<RoutingResultEntity>(){}.getType();
		    return gson.fromJson(jsonResults, entityType);
		}
		else{
			return new RoutingResultEntity();
		}
	}

}
