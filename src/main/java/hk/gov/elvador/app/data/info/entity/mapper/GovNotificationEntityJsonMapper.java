/*
 * Pulls the "detailsOfGovHKNotif" member from a notification response and binds it with a plain
 * Gson to a single GovNotificationListEntity.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.info.entity.GovNotificationListEntity;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GovNotificationEntityJsonMapper {

    private Gson gson;

    public GovNotificationEntityJsonMapper(){
        gson = new Gson();
    }

    /**
     * Null input returns an empty, newly constructed list entity. Malformed JSON or a missing key
     * throws JSONException.
     */
    public  GovNotificationListEntity transform(final String jsonGovNotificationEntity) throws JSONException {
        GovNotificationListEntity govNotificationListEntity = new GovNotificationListEntity();
        if (jsonGovNotificationEntity != null)
        {
            JSONObject jsonObject = new JSONObject(jsonGovNotificationEntity);
            String jsonLanvalixGovNotificationList = jsonObject.getString("detailsOfGovHKNotif");
            // The token names one object type, not a List, so the member must be a JSON object
            // whose shape matches GovNotificationListEntity.
            Type listType = new TypeToken<GovNotificationListEntity>() {}.getType();
            govNotificationListEntity = this.gson.fromJson(jsonLanvalixGovNotificationList, listType);

        }
        return govNotificationListEntity;
    }


}
