/*
 * Extracts a special traffic news entity from a response object under one of two keys, so plain
 * news responses and combined notice-and-news responses share one parsing path. The public methods
 * only pick the key. The private overload reads that key's value as text with org.json and hands
 * it to Gson. Null input gives an empty entity, and a missing key throws JSONException to the
 * caller.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.SpecialTrafficNewsEntity;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialTrafficNewsEntityJsonMapper {

    private static final String SPECIAL_TRAFFIC_NEWS = "specialTrafficNews";
    private static final String NOTICE_AND_SPECIAL_TRAFFIC_NEWS = "noticeNSpecialTrafficNews";

    private Gson gson;

    public SpecialTrafficNewsEntityJsonMapper() {
        this.gson = new Gson();
    }

    private SpecialTrafficNewsEntity transform(String specialNewsKey, String jsonString) throws JSONException {
        if (jsonString != null) {
            JSONObject json = new JSONObject(jsonString);
            // getString also accepts a nested object and returns its JSON text, which Gson then
            // parses.
            String specialTrafficNewsString = json.getString(specialNewsKey);

            Type entityType = new TypeToken<SpecialTrafficNewsEntity>() {}.getType();
            return gson.fromJson(specialTrafficNewsString, entityType);
        }
        else {
            return new SpecialTrafficNewsEntity();
        }
    }

    public SpecialTrafficNewsEntity transform(String jsonString) throws JSONException {
        return transform(SPECIAL_TRAFFIC_NEWS, jsonString);
    }

    public SpecialTrafficNewsEntity transformNoticeAndNews(String jsonString) throws JSONException {
        return transform(NOTICE_AND_SPECIAL_TRAFFIC_NEWS, jsonString);
    }
}
