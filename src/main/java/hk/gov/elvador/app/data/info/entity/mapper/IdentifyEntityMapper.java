/*
 * Contract for turning one attribute map into a FacilityEntity subtype.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import hk.gov.elvador.app.data.info.entity.FacilityEntity;

import java.util.Map;

public interface IdentifyEntityMapper {
     FacilityEntity transform(final Map<String, Object> oneAttribute);
}
