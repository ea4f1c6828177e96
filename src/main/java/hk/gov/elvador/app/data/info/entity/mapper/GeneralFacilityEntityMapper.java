/*
 * Copies a facility attribute map into a GeneralFacilityEntity after logging every entry at debug
 * level. Only the coordinates use String.valueOf. All other fields are String casts, so they may
 * be null, and they throw ClassCastException for non-String values.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import android.util.Log;

import hk.gov.elvador.app.data.info.entity.GeneralFacilityEntity;

import java.util.Map;

public class GeneralFacilityEntityMapper implements IdentifyEntityMapper {
    @Override
    public GeneralFacilityEntity transform(Map<String, Object> oneAttribute) {
        GeneralFacilityEntity generalFacilityEntity = new GeneralFacilityEntity();

        // Logs the full map before any field is read, so the keys are visible even if a later cast
        // throws.
        for (String key : oneAttribute.keySet()) {
            Log.d("AAA", key + ": " + oneAttribute.get(key));
        }
        Log.d("AAA", "General ------------------");

        // Numeric coordinates become their text form, and a missing coordinate becomes "null".
        generalFacilityEntity.setX(String.valueOf(oneAttribute.get("X")));
        generalFacilityEntity.setY(String.valueOf(oneAttribute.get("Y")));
        // MAPFACI_ keys with E or C select English or Chinese values. These are separate from the
        // _SEARCH variants below.
        generalFacilityEntity.setNameEn((String) oneAttribute.get("MAPFACI_ENAME"));
        generalFacilityEntity.setNameTc((String) oneAttribute.get("MAPFACI_CNAME"));
        generalFacilityEntity.setAddressEn((String) oneAttribute.get("MAPFACI_EADDRESS"));
        generalFacilityEntity.setAddressTc((String) oneAttribute.get("MAPFACI_CADDRESS"));
        generalFacilityEntity.setCategory((String) oneAttribute.get("MAPFACI_CATEGORY"));
        generalFacilityEntity.setFacilityType((String) oneAttribute.get("MAPFACI_TYPE"));
        generalFacilityEntity.setMsLink((String) oneAttribute.get("MAPFACI_MSLINK"));
        generalFacilityEntity.setDept((String) oneAttribute.get("MAPFACI_DEPT"));
        generalFacilityEntity.setGeoRefNo((String) oneAttribute.get("MAPFACI_GEOREFNO"));
        // The search-name fields are copied as they are, with no normalisation applied here.
        generalFacilityEntity.setNameSearchEn((String) oneAttribute.get("MAPFACI_ENAME_SEARCH"));
        generalFacilityEntity.setNameSearchTc((String) oneAttribute.get("MAPFACI_CNAME_SEARCH"));

        return generalFacilityEntity;
    }
}
