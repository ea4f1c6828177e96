/*
 * Builds GeneralFacility objects from two sources. GeneralFacilityEntity records carry Chinese and
 * English text chosen by isTcLang and string coordinates. WsFacilityInfoEntity records carry
 * single-language text, coordinates as numbers, and parallel lists of extra field names and
 * values. Each source has a single-item transform and a list method that calls it in order.
 */
package hk.gov.elvador.app.presentation.info.model.mapper.facility;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.GeneralFacilityEntity;
import hk.gov.elvador.app.data.info.entity.WsFacilityInfoEntity;
import hk.gov.elvador.app.presentation.info.model.facility.GeneralFacility;
import hk.gov.elvador.app.presentation.util.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Mapper class used to transform {@link GeneralFacilityEntity} and {@link WsFacilityInfoEntity} from the data layer to {@link GeneralFacility} in the presentation layer
 */
public class GeneralFacilityMapper {

    public static GeneralFacility transform(GeneralFacilityEntity generalFacilityEntity, boolean isTcLang){
        GeneralFacility facility = new GeneralFacility();

        facility.setName(isTcLang?generalFacilityEntity.getNameTc():generalFacilityEntity.getNameEn());
        facility.setAddress(isTcLang?generalFacilityEntity.getAddressTc():generalFacilityEntity.getAddressEn());
        facility.setNameSearch(isTcLang?generalFacilityEntity.getNameSearchTc():generalFacilityEntity.getNameSearchEn());
        facility.setGeoRefNo(generalFacilityEntity.getGeoRefNo());
        facility.setMsLink(generalFacilityEntity.getMsLink());
        facility.setFacilityType(generalFacilityEntity.getFacilityType());
        // The x and y strings go through CommonUtils.formatDouble with 0.0d as second argument
        // before the Point is built.
        facility.setPoint(new Point(CommonUtils.formatDouble(generalFacilityEntity.getX(), 0.0d), CommonUtils.formatDouble(generalFacilityEntity.getY(), 0.0d)));
        return facility;
    }

    public static List<GeneralFacility> transformCollection(List<GeneralFacilityEntity> generalFacilityEntities, boolean isTcLang) {
         List<GeneralFacility> generalFacilityList = new ArrayList<GeneralFacility>();
        for (GeneralFacilityEntity generalFacilityEntity : generalFacilityEntities) {
            generalFacilityList.add(transform(generalFacilityEntity, isTcLang));
        }
        return generalFacilityList;
    }

    /**
     * There is no language flag here; name and address are copied exactly as supplied.
     */
    public static GeneralFacility transform(WsFacilityInfoEntity wsFacilityInfoEntity){
        GeneralFacility facility = new GeneralFacility();
        facility.setName(wsFacilityInfoEntity.getName());
        facility.setAddress(wsFacilityInfoEntity.getAddress());
        facility.setMsLink(wsFacilityInfoEntity.getMslink());
        facility.setFacilityType(wsFacilityInfoEntity.getFaciType());
        LinkedHashMap<String, String> extraInfoMap = new LinkedHashMap<String, String>();
        // Field names and values are paired by index, so the values list needs at least as many
        // entries as the field list, or get throws IndexOutOfBoundsException. Each element is cast
        // to String. LinkedHashMap keeps the order of the fields. If a field name repeats, the
        // later value replaces the earlier one, but the key stays in its first position.
        for (int i = 0 ; i < wsFacilityInfoEntity.getExtraInfoFields().size(); i++ ) {
            extraInfoMap.put((String) wsFacilityInfoEntity.getExtraInfoFields().get(i), (String) wsFacilityInfoEntity.getExtraInfoValues().get(i));
        }
        facility.setExtraInfo(extraInfoMap);
        // getX and getY are unboxed with doubleValue, so a null coordinate throws
        // NullPointerException.
        facility.setPoint(new Point(wsFacilityInfoEntity.getX().doubleValue(), wsFacilityInfoEntity.getY().doubleValue()));
        return facility;
    }

    public static List<GeneralFacility> transformWsFacilityInfoEntities(List<WsFacilityInfoEntity> wsFacilityInfoEntities) {
        List<GeneralFacility> generalFacilityList = new ArrayList<GeneralFacility>();
        for (WsFacilityInfoEntity wsFacilityInfoEntity : wsFacilityInfoEntities) {
            generalFacilityList.add(transform(wsFacilityInfoEntity));
        }
        return generalFacilityList;
    }
}
