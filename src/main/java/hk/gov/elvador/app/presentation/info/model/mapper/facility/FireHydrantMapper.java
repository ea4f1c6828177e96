/*
 * Maps fire hydrant entities to FireHydrant objects, copying the number and the point geometry.
 * transformCollection applies transform to each entity. isTcLang is accepted but has no effect on
 * the result.
 */
package hk.gov.elvador.app.presentation.info.model.mapper.facility;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.FireHydrantEntity;
import hk.gov.elvador.app.presentation.info.model.facility.FireHydrant;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class used to transform {@link FireHydrantEntity} from the data layer to {@link FireHydrant} in the presentation layer
 */

public class FireHydrantMapper {
    public static FireHydrant transform(FireHydrantEntity fireHydrantEntity, boolean isTcLang) {
        FireHydrant fireHydrant = new FireHydrant();
        fireHydrant.setNumber1(fireHydrantEntity.getNumber1());
        // The cast throws ClassCastException if the geometry is not an ArcGIS Point.
        fireHydrant.setPoint((Point)fireHydrantEntity.getGeometry());
        return fireHydrant;
    }


    /**
     * One hydrant per entity, in input order; an empty input gives an empty list.
     */
    public static List<FireHydrant> transformCollection(List<FireHydrantEntity> fireHydrantEntityList, boolean isTcLang) {
        List<FireHydrant> fireHydrantList = new ArrayList<FireHydrant>();
        for (FireHydrantEntity fireHydrantEntity : fireHydrantEntityList) {
            fireHydrantList.add(transform(fireHydrantEntity, isTcLang));
        }

        return fireHydrantList;
    }
}
