/*
 * Builds Ferry presentation objects from FerryEntity records, picking Chinese or English text by
 * isTcLang. transformCollection calls transform for each entity in order. Start and end names
 * follow the same direction rule as the bus and green minibus mappers: only routeSeq "2" swaps
 * them.
 */
package hk.gov.elvador.app.presentation.info.model.mapper.facility;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.FerryEntity;
import hk.gov.elvador.app.presentation.info.model.facility.Ferry;
import hk.gov.elvador.app.presentation.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class used to transform {@link FerryEntity} from the data layer to {@link Ferry} in the presentation layer
 */

public class FerryModelMapper {

    public static Ferry transform(FerryEntity ferryEntity, boolean isTcLang){
        Ferry ferry = new Ferry();
        String newLocStartName = null;
        String newLocEndName = null;

        if(isTcLang){
            newLocStartName = ferryEntity.getLocStartNameTc();
        }else{
            newLocStartName = ferryEntity.getLocStartNameEn();
        }
        if(isTcLang){
            newLocEndName = ferryEntity.getLocEndNameTc();
        }else{
            newLocEndName = ferryEntity.getLocEndNameEn();
        }

        //check if need to change direction
        if(!(ferryEntity.getRouteSeq().equals("2"))) {
            final String middle = newLocEndName;
            newLocEndName = newLocStartName;
            newLocStartName = middle;
        }

        ferry.setStopId(ferryEntity.getStopId());
        ferry.setCompanyCode(ferryEntity.getCompanyCode());
        ferry.setLocEndName(newLocStartName);
        ferry.setLocStartName(newLocEndName);
        ferry.setRouteName(isTcLang?ferryEntity.getRouteNameTc():ferryEntity.getRouteNameEn());
        ferry.setStopName(isTcLang?ferryEntity.getStopNameTc():ferryEntity.getStopNameEn());
        ferry.setSpecialType(ferryEntity.getSpecialType());
        // The route sequence string is read twice: once as a string for the direction check above
        // and once here, converted through CommonUtils.formatInt.
        ferry.setRouteSeq    (CommonUtils.formatInt(ferryEntity.getRouteSeq(), -1));
        ferry.setRouteId    (CommonUtils.formatInt(ferryEntity.getRouteId(), -1));
        ferry.setServiceMode(ferryEntity.getServiceMode());
        ferry.setStopSeq(CommonUtils.formatInt(ferryEntity.getStopSeq(), -1));
        ferry.setServiceDesc(isTcLang?ferryEntity.getServiceDescTc():ferryEntity.getServiceDescEn());
        // Only the district is copied without a language choice; the route, stop and service texts
        // all depend on isTcLang.
        ferry.setDistrict(ferryEntity.getDistrict());
        ferry.setPoint((Point) ferryEntity.getGeometry());
        return ferry;
    }

    public static List<Ferry> transformCollection(List<FerryEntity> ferryEntities, boolean isTcLang) {
         List<Ferry> ferryList = new ArrayList<Ferry>();

        for (FerryEntity ferryEntity : ferryEntities) {
             ferryList.add(transform(ferryEntity, isTcLang));
        }

        return ferryList;
    }
}
