/*
 * Builds Bus presentation objects from BusEntity records, taking Chinese or English text according
 * to isTcLang. transformCollection calls transform once for each entity and keeps the input order.
 * transform logs the entity, the geometry and the result with Log.d.
 */
package hk.gov.elvador.app.presentation.info.model.mapper.facility;

import android.util.Log;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.BusEntity;
import hk.gov.elvador.app.presentation.info.model.facility.Bus;
import hk.gov.elvador.app.presentation.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class used to transform {@link BusEntity} from the data layer to {@link Bus} in the presentation layer
 */

public class BusMapper {

    public static Bus transform(BusEntity busEntity, boolean isTcLang){
        Log.d("BusMapper", "transform(): busEntity:" + busEntity);

        Bus bus = new Bus();
        String newLocStartNameTc = null;
        String newLocEndNameTc = null;


         // Both names are first taken from the language-specific getters; the swap and the setters
         // below decide which name ends up as start and which as end.
         if(isTcLang){
            newLocStartNameTc = busEntity.getLocStartNameTc();
        }else{
            newLocStartNameTc = busEntity.getLocStartNameEn();
        }

        if(isTcLang){
            newLocEndNameTc = busEntity.getLocEndNameTc();
        }else{
            newLocEndNameTc = busEntity.getLocEndNameEn();
        }


        //check if need to change direction
        if(!(busEntity.getRouteSeq().equals("2"))) {
            final String middle = newLocEndNameTc;
            newLocEndNameTc = newLocStartNameTc;
            newLocStartNameTc = middle;
        }

        bus.setCompanyCode(busEntity.getCompanyCode());
        bus.setLocEndName(newLocStartNameTc);
        bus.setLocStartName(newLocEndNameTc);
        bus.setRouteName(isTcLang? busEntity.getRouteNameTc():busEntity.getRouteNameEn());
        bus.setStopAddress(isTcLang?busEntity.getStopAddressTc():busEntity.getStopAddressEn());
        bus.setStopName(isTcLang?busEntity.getStopNameTc():busEntity.getStopNameEn());
        bus.setSpecialType(busEntity.getSpecialType());
        bus.setRouteSeq    (CommonUtils.formatInt(busEntity.getRouteSeq(), -1));
        bus.setRouteId  (CommonUtils.formatInt(busEntity.getRouteId(), -1));
        bus.setServiceMode(busEntity.getServiceMode());
        bus.setStopSeq(CommonUtils.formatInt(busEntity.getStopSeq(), -1));
        Log.d("BusMapper", "transform(): busEntity:getGeometry()" + busEntity.getGeometry());
        // The cast throws ClassCastException if the geometry is not an ArcGIS Point.
        bus.setPoint((Point)busEntity.getGeometry());
        Log.d("BusMapper", "transform(): busEntity:bus" + bus);
        return bus;
    }

    public static List<Bus> transformCollection(List<BusEntity> busEntities, boolean isTcLang) {
        Log.d("BusMapper", "transformCollection(): busEntity:" + busEntities);
        List<Bus> busList = new ArrayList<Bus>();
        for (BusEntity busEntity : busEntities) {
            busList.add(transform(busEntity, isTcLang));
        }

        return busList;
    }
}
