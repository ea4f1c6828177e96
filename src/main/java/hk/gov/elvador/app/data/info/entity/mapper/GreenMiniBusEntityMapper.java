/*
 * Maps one attribute map to a GreenMiniBusEntity. Coordinates and the sequence or id fields go
 * through String.valueOf, STOP_ID must be an Integer, and the remaining text fields are String
 * casts that keep null.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import hk.gov.elvador.app.data.info.entity.GreenMiniBusEntity;

import java.util.Map;

public class GreenMiniBusEntityMapper implements IdentifyEntityMapper {
    @Override
    public GreenMiniBusEntity transform(Map<String, Object> oneAttribute) {
        GreenMiniBusEntity greenMiniBusEntity = new GreenMiniBusEntity();

        greenMiniBusEntity.setX(String.valueOf(oneAttribute.get("X")));
        greenMiniBusEntity.setY(String.valueOf(oneAttribute.get("Y")));
        // A STOP_ID of any type other than Integer, such as Double, throws ClassCastException.
        greenMiniBusEntity.setStopId((Integer) oneAttribute.get("STOP_ID"));
        greenMiniBusEntity.setRouteNameEn((String) oneAttribute.get("ROUTE_NAMEE"));
        greenMiniBusEntity.setRouteNameTc((String) oneAttribute.get("ROUTE_NAMEC"));
        greenMiniBusEntity.setStopNameEn((String) oneAttribute.get("STOP_NAMEE"));
        greenMiniBusEntity.setStopNameTc((String) oneAttribute.get("STOP_NAMEC"));
        // These two accept any value type and write "null" when the key is missing.
        greenMiniBusEntity.setRouteSeq(String.valueOf( oneAttribute.get("ROUTE_SEQ")));
        greenMiniBusEntity.setRouteId(String.valueOf(oneAttribute.get("ROUTE_ID")));
        greenMiniBusEntity.setLocStartNameEn((String) oneAttribute.get("LOC_START_NAMEE"));
        greenMiniBusEntity.setLocStartNameTc((String) oneAttribute.get("LOC_START_NAMEC"));
        greenMiniBusEntity.setLocEndNameEn((String) oneAttribute.get("LOC_END_NAMEE"));
        greenMiniBusEntity.setLocEndNameTc((String) oneAttribute.get("LOC_END_NAMEC"));
        // Hyperlinks are cast, so a missing entry stays null.
        greenMiniBusEntity.setHyperlinkEn((String) oneAttribute.get("HYPERLINK_E"));
        greenMiniBusEntity.setHyperlinkTc((String) oneAttribute.get("HYPERLINK_C"));

        return greenMiniBusEntity;
    }
}
