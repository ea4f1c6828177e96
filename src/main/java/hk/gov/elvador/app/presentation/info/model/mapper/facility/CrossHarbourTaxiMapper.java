/*
 * Maps cross-harbour taxi stand entities to CrossHarbourTaxi objects. transform picks the Chinese
 * or English region, district and stop name by isTcLang and copies the stop id and point.
 * transformCollection applies transform to each entity in order.
 */
package hk.gov.elvador.app.presentation.info.model.mapper.facility;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.CrossHarbourTaxiEntity;
import hk.gov.elvador.app.presentation.info.model.facility.CrossHarbourTaxi;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class used to transform {@link CrossHarbourTaxiEntity} from the data layer to {@link CrossHarbourTaxi} in the presentation layer
 */

public class CrossHarbourTaxiMapper {
    public static CrossHarbourTaxi transform(CrossHarbourTaxiEntity crossHarbourTaxiEntity, boolean isTcLang) {
        CrossHarbourTaxi crossHarbourTaxi = new CrossHarbourTaxi();
        crossHarbourTaxi.setRegion(isTcLang?crossHarbourTaxiEntity.getRegionTc():crossHarbourTaxiEntity.getRegionEn());
        crossHarbourTaxi.setDistrict(isTcLang?crossHarbourTaxiEntity.getDistrictTc():crossHarbourTaxiEntity.getDistrictEn());
        crossHarbourTaxi.setStopName(isTcLang?crossHarbourTaxiEntity.getStopNameTc():crossHarbourTaxiEntity.getStopNameEn());

        // The stop id is copied the same way for both languages.
        crossHarbourTaxi.setStopId(crossHarbourTaxiEntity.getStopId());
        // The cast throws ClassCastException if the geometry is not an ArcGIS Point.
        crossHarbourTaxi.setPoint((Point) crossHarbourTaxiEntity.getGeometry());

        return crossHarbourTaxi;
    }

     /**
      * One output item per entity, in input order; an empty input gives an empty list.
      */
     public static List<CrossHarbourTaxi> transformCollection(List<CrossHarbourTaxiEntity> crossHarbourTaxiEntities, boolean isTcLang) {
         List<CrossHarbourTaxi> crossHarbourTaxiList = new ArrayList<CrossHarbourTaxi>();

         for (CrossHarbourTaxiEntity crossHarbourTaxiEntity : crossHarbourTaxiEntities) {
             crossHarbourTaxiList.add(transform(crossHarbourTaxiEntity, isTcLang));
         }

        return crossHarbourTaxiList;
    }
}
