/*
 * Builds a BusEntity from one attribute map. Every field goes through String.valueOf, so a missing
 * key or a null value is stored as the four-letter text "null" rather than as null, and no key
 * lookup can throw. The map and the coordinates are logged before and after conversion at debug
 * level.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import android.util.Log;

import hk.gov.elvador.app.data.info.entity.BusEntity;

import java.util.Map;

public class BusEntityMapper implements IdentifyEntityMapper{
    @Override
    public BusEntity transform(Map<String, Object> oneAttribute) {


        BusEntity busEntity = new BusEntity();
        // X and Y are stored as text. A numeric 114.17 becomes "114.17", and an absent key becomes
        // "null".
        busEntity.setX(String.valueOf(oneAttribute.get("X")));
        busEntity.setY(String.valueOf(oneAttribute.get("Y")));
        // Dumps the whole attribute map, which shows which keys the source actually sent.
        Log.d("BusEntityMapper", "Object:" + oneAttribute.toString());
        Log.d("BusEntityMapper", "PostionXY_:" + oneAttribute.get("X") + "," +oneAttribute.get("Y"));
        // Logs after setX and setY so the stored strings can be compared with the raw values
        // logged on the line above.
        Log.d("BusEntityMapper", "PostionXY:" + busEntity.getX() + "," +busEntity.getY());
        // From here on each key is copied the same way. Keys that differ only by the trailing E or
        // C select the English or the Chinese text.
        busEntity.setStopId(String.valueOf(oneAttribute.get("STOP_ID")));
        busEntity.setRouteNameEn(String.valueOf(oneAttribute.get("ROUTE_NAMEE")));
        busEntity.setRouteNameTc(String.valueOf(oneAttribute.get("ROUTE_NAMEC")));
        busEntity.setStopNameEn(String.valueOf(oneAttribute.get("STOP_NAMEE")));
        busEntity.setStopNameTc(String.valueOf(oneAttribute.get("STOP_NAMEC")));
        busEntity.setRouteSeq(String.valueOf(oneAttribute.get("ROUTE_SEQ")));
        busEntity.setRouteId(String.valueOf(oneAttribute.get("ROUTE_ID")));
        busEntity.setServiceMode(String.valueOf(oneAttribute.get("SERVICE_MODE")));
        busEntity.setStopSeq(String.valueOf(oneAttribute.get("STOP_SEQ")));
        busEntity.setLocStartNameEn(String.valueOf(oneAttribute.get("LOC_START_NAMEE")));
        busEntity.setLocStartNameTc(String.valueOf(oneAttribute.get("LOC_START_NAMEC")));
        busEntity.setLocEndNameEn(String.valueOf(oneAttribute.get("LOC_END_NAMEE")));
        busEntity.setLocEndNameTc(String.valueOf(oneAttribute.get("LOC_END_NAMEC")));
        busEntity.setCompanyCode(String.valueOf(oneAttribute.get("COMPANY_CODE")));
        busEntity.setSpecialType(String.valueOf(oneAttribute.get("SPECIAL_TYPE")));



        return busEntity;
    }
}
