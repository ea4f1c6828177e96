/*
 * Builds GreenMiniBus presentation objects from GreenMiniBusEntity records, picking Chinese or
 * English text and links by isTcLang. transformCollection calls transform for each entity in
 * order. Unlike the bus and ferry mappers, the names are passed straight to the setters, with one
 * direct swap.
 */
package hk.gov.elvador.app.presentation.info.model.mapper.facility;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.GreenMiniBusEntity;
import hk.gov.elvador.app.presentation.info.model.facility.GreenMiniBus;
import hk.gov.elvador.app.presentation.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class used to transform {@link GreenMiniBusEntity} from the data layer to {@link GreenMiniBus} in the presentation layer
 */

public class GreenMiniBusMapper {
    public static GreenMiniBus transform(GreenMiniBusEntity greenMiniBusEntity, boolean isTcLang) {
        GreenMiniBus greenMiniBus = new GreenMiniBus();
        String newLocEndName = null;
        String newLocStartName = null;

        if(isTcLang){
            newLocEndName = greenMiniBusEntity.getLocEndNameTc();
        }else{
            newLocEndName = greenMiniBusEntity.getLocEndNameEn();
        }
        if(isTcLang){
            newLocStartName = greenMiniBusEntity.getLocStartNameTc();
        }else{
            newLocStartName = greenMiniBusEntity.getLocStartNameEn();
        }

        //check if need to change direction
        if(greenMiniBusEntity.getRouteSeq().equals("2")) {
            final String middle = newLocStartName;
            newLocStartName = newLocEndName;
            newLocEndName = middle;
        }

        greenMiniBus.setLocEndName    (newLocEndName);
        greenMiniBus.setLocStartName(newLocStartName);
        greenMiniBus.setStopId(greenMiniBusEntity.getStopId());
        greenMiniBus.setRouteName(isTcLang?greenMiniBusEntity.getRouteNameTc():greenMiniBusEntity.getRouteNameEn());
        greenMiniBus.setStopName(isTcLang?greenMiniBusEntity.getStopNameTc():greenMiniBusEntity.getStopNameEn());
        greenMiniBus.setRouteSeq    (CommonUtils.formatInt(greenMiniBusEntity.getRouteSeq(), -1));
        greenMiniBus.setRouteId(CommonUtils.formatInt(greenMiniBusEntity.getRouteId(), -1));
        greenMiniBus.setHyperlink(isTcLang?greenMiniBusEntity.getHyperlinkTc():greenMiniBusEntity.getHyperlinkEn());
        // The cast throws ClassCastException if the geometry is not an ArcGIS Point.
        greenMiniBus.setPoint((Point)greenMiniBusEntity.getGeometry());
        return greenMiniBus;
    }

    public static List<GreenMiniBus> transformCollection(List<GreenMiniBusEntity> greenMiniBusEntities, boolean isTcLang) {
         List<GreenMiniBus> greenMiniBusList = new ArrayList<GreenMiniBus>();
        for (GreenMiniBusEntity greenMiniBusEntity : greenMiniBusEntities) {
            greenMiniBusList.add(transform(greenMiniBusEntity, isTcLang));
        }
        return greenMiniBusList;
    }
}
