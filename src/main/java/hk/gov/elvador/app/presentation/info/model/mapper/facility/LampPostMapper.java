/*
 * Maps lamp post entities to LampPost objects, copying the number and the point geometry.
 * transformCollection applies transform to each entity in order. isTcLang is accepted but has no
 * effect on the result.
 */
package hk.gov.elvador.app.presentation.info.model.mapper.facility;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.LampPostEntity;
import hk.gov.elvador.app.presentation.info.model.facility.LampPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class used to transform {@link LampPostEntity} from the data layer to {@link LampPost} in the presentation layer
 */

public class LampPostMapper {
    public static LampPost transform(LampPostEntity lampPostEntity, boolean isTcLang) {
        LampPost lampPost = new LampPost();
        lampPost.setNumber1(lampPostEntity.getNumber1());
        // The cast throws ClassCastException if the geometry is not an ArcGIS Point.
        lampPost.setPoint((Point)lampPostEntity.getGeometry());
        return lampPost;
    }

    public static List<LampPost> transformCollection(List<LampPostEntity> lampPostEntities, boolean isTcLang) {
        List<LampPost> lampPostList = new ArrayList<LampPost>();
        for (LampPostEntity lampPostEntity : lampPostEntities) {
            lampPostList.add(transform(lampPostEntity, isTcLang));
        }

        return lampPostList;
    }
}
