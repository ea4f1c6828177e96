/*
 * Copies one attribute map into a CrossHarbourTaxiEntity. Text fields are filled either by
 * String.valueOf, which turns a missing value into "null", or by a direct String cast, which keeps
 * null. The stop id is the only numeric field.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import hk.gov.elvador.app.data.info.entity.CrossHarbourTaxiEntity;

import java.util.Map;

public class CrossHarbourTaxiEntityMapper implements IdentifyEntityMapper {
    @Override
    public CrossHarbourTaxiEntity transform(Map<String, Object> oneAttribute) {
        CrossHarbourTaxiEntity crossHarbourTaxiEntity = new CrossHarbourTaxiEntity();
        crossHarbourTaxiEntity.setX(String.valueOf(oneAttribute.get("X")));
        crossHarbourTaxiEntity.setY(String.valueOf(oneAttribute.get("Y")));
        // STOP_ID passes through its text form, so Integer 12, Double 12.0 and the string "12" all
        // give 12, and 12.9 truncates to 12. A missing STOP_ID becomes "null" and throws
        // NumberFormatException.
        Double dStopId = Double.valueOf(String.valueOf(oneAttribute.get("STOP_ID")));
        crossHarbourTaxiEntity.setStopId(dStopId.intValue());
        // These casts need a String or null. A value of any other type throws ClassCastException.
        crossHarbourTaxiEntity.setStopNameEn((String) oneAttribute.get("STOP_NAMEE"));
        crossHarbourTaxiEntity.setStopNameTc((String) oneAttribute.get("STOP_NAMEC"));
        crossHarbourTaxiEntity.setDistrictEn(String.valueOf(oneAttribute.get("DISTRICT")));
        crossHarbourTaxiEntity.setDistrictTc(String.valueOf(oneAttribute.get("CDISTRICT")));
        crossHarbourTaxiEntity.setRegionEn((String) oneAttribute.get("REGION"));
        crossHarbourTaxiEntity.setRegionTc((String) oneAttribute.get("CREGION"));
        crossHarbourTaxiEntity.setXhtId(String.valueOf(oneAttribute.get("XHT_ID")));

        return crossHarbourTaxiEntity;
    }
}
