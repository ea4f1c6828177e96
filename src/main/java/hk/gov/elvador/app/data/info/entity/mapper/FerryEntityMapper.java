/*
 * Fills a FerryEntity from one attribute map. STOP_ID must be an Integer. The other fields use
 * either String casts, which keep null, or String.valueOf, which writes "null" for a missing
 * value. The entity setter in use decides which of these two results a missing key produces.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import hk.gov.elvador.app.data.info.entity.FerryEntity;

import java.util.Map;

public class FerryEntityMapper implements IdentifyEntityMapper {
    @Override
    public FerryEntity transform(Map<String, Object> oneAttribute) {
        FerryEntity ferryEntity = new FerryEntity();
        // The cast requires an Integer or null. A Double or String STOP_ID throws
        // ClassCastException.
        ferryEntity.setStopId((Integer) oneAttribute.get("STOP_ID"));
        ferryEntity.setRouteNameEn((String) oneAttribute.get("ROUTE_NAMEE"));
        ferryEntity.setRouteNameTc((String) oneAttribute.get("ROUTE_NAMEC"));
        ferryEntity.setStopNameEn((String) oneAttribute.get("STOP_NAMEE"));
        ferryEntity.setStopNameTc((String) oneAttribute.get("STOP_NAMEC"));
        // ROUTE_SEQ, ROUTE_ID, STOP_SEQ and SPECIAL_TYPE go through String.valueOf, so numeric
        // values are accepted and become their text, for example 3 gives "3".
        ferryEntity.setRouteSeq(String.valueOf( oneAttribute.get("ROUTE_SEQ")));
        ferryEntity.setRouteId(String.valueOf(oneAttribute.get("ROUTE_ID")));
        // A non-String SERVICE_MODE throws ClassCastException here, unlike the valueOf fields.
        ferryEntity.setServiceMode((String) oneAttribute.get("SERVICE_MODE"));
        ferryEntity.setStopSeq(String.valueOf(oneAttribute.get("STOP_SEQ")));
        ferryEntity.setLocStartNameEn((String) oneAttribute.get("LOC_START_NAMEE"));
        ferryEntity.setLocStartNameTc((String) oneAttribute.get("LOC_START_NAMEC"));
        ferryEntity.setLocEndNameEn((String) oneAttribute.get("LOC_END_NAMEE"));
        ferryEntity.setLocEndNameTc((String) oneAttribute.get("LOC_END_NAMEC"));
        ferryEntity.setCompanyCode((String) oneAttribute.get("COMPANY_CODE"));
        ferryEntity.setSpecialType(String.valueOf(oneAttribute.get("SPECIAL_TYPE")));
        ferryEntity.setServiceDescEn((String) oneAttribute.get("SERVICE_EDESC"));
        ferryEntity.setServiceDescTc((String) oneAttribute.get("SERVICE_CDESC"));
        ferryEntity.setDistrict((String) oneAttribute.get("DISTRICT"));

        return ferryEntity;
    }
}
