/*
 * Builds PoiViewModel objects for display from PoiEntity features or WKE_Plan records. Feature
 * mapping takes name and description in the chosen language, turns "Y" flags into booleans and
 * maps the category text to a LocationCategory. Plan mapping projects the plan's longitude and
 * latitude from WGS84 to HK1980. One transformList maps every feature, while the other keeps only
 * features whose category matches, ignoring case.
 */
package hk.gov.elvador.app.presentation.info.model.mapper;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.PoiEntity;
import hk.gov.elvador.app.presentation.info.model.PoiViewModel;
import hk.gov.elvador.app.presentation.routing.util.CoordinateUtil;
import hk.gov.elvador.app.presentation.util.CommonUtils;
import hk.gov.elvador.wke.map.LocationCategory;
import hk.gov.elvador.wke.myke.Model.WKE_Plan;

import java.util.ArrayList;
import java.util.List;

public class PoiViewModelMapper {

    public static PoiViewModel transform(PoiEntity featureEntity, boolean isChinese) {
        PoiViewModel route = new PoiViewModel();

        route.setCategory(getLocationCategory(featureEntity.getProperties().getCategory()));
        route.setDesc(isChinese ? featureEntity.getProperties().getDescChi() : featureEntity.getProperties().getDescEng());
        route.setName(isChinese ? featureEntity.getProperties().getNameChi() : featureEntity.getProperties().getNameEng());
        route.setPoiId(featureEntity.getProperties().getPoiId());
        // Feature coordinates are used as given, first as x and second as y, with no projection,
        // unlike the plan mapping below.
        route.setPoint(new Point(featureEntity.getGeometry().getCoordinates()[0], featureEntity.getGeometry().getCoordinates()[1]));
        // Only the exact text "Y" counts as true; "y", null or anything else gives false.
        route.setVisible("Y".equals(featureEntity.getProperties().getVisible()));
        route.setVrVisible("Y".equals(featureEntity.getProperties().getVrVisible()));
        route.setTags(featureEntity.getProperties().getTags());
        route.setImageUrls(featureEntity.getProperties().getImageUrls());
        return route;
    }

    /**
     * Sets no category, visibility or image fields, so those keep the PoiViewModel defaults.
     */
    public static PoiViewModel transform(WKE_Plan plan, boolean isChinese)
    {
        PoiViewModel pvm = new PoiViewModel();
        pvm.setDesc(isChinese ? plan.getDescription_ZH() : plan.getDescription_EN());
        pvm.setName(isChinese ? plan.getTitle_ZH() : plan.getTitle_EN());
        // -1 is passed to formatInt as the default for a poi id it cannot read.
        pvm.setPoiId(CommonUtils.formatInt(plan.getPoi_id(), -1));
        // Longitude is x and latitude y for the projection. Both are first narrowed to float
        // precision.
        pvm.setPoint(CoordinateUtil.projectWgs84ToHK1980(new Point(plan.getLongitude().floatValue(), plan.getLatitude().floatValue())));
        // toArray with an empty array returns a new array sized to the tag list.
        pvm.setTags(plan.getTags().toArray(new String[0]));
        return pvm;
    }
    /**
     * The category match ignores case here, so "art" keeps features whose category is "ART". Each
     * feature must have category text, since equalsIgnoreCase is called on it.
     */
    public static List<PoiViewModel> transformList(PoiEntity[] entityArray, String category, boolean isChinese) {
        List<PoiViewModel> poiViewModelList = new ArrayList<>();
            for (PoiEntity featureEntity : entityArray) {
                if (featureEntity.getProperties().getCategory().equalsIgnoreCase(category)) {
                    poiViewModelList.add(transform(featureEntity, isChinese));
                }

            }
        return poiViewModelList;
    }

    public static List<PoiViewModel> transformList(PoiEntity[] entityArray,  boolean isChinese) {
        List<PoiViewModel> poiViewModelList = new ArrayList<>();
        for (PoiEntity featureEntity : entityArray) {
           poiViewModelList.add(transform(featureEntity, isChinese));
        }
        return poiViewModelList;
    }

    /**
     * The first nine names must match exactly, with case, while the five names ending in 2 match
     * ignoring case. So "art" gives UNDEFINED, but "green2" gives GREEN2. Any other text gives
     * UNDEFINED, and a null value throws.
     */
    private static LocationCategory getLocationCategory(String value) {

        if (value.equals("ART") )
        {
            return LocationCategory.ART;
        }
        else if (value.equals("BUILDING"))
        {
            return LocationCategory.BUILDING;
        }
        else if (value.equals("FOOD"))
        {
                return LocationCategory.FOOD;
        }
        else if (value.equals("FUTURE"))
        {
                return LocationCategory.FUTURE;
        }
        else if (value.equals("GREEN"))
        {
                return LocationCategory.GREEN;
        }
        else if (value.equals("HISTORICAL"))
        {
                return LocationCategory.HISTORICAL;
        }
        else if (value.equals("PARK"))
        {
                return LocationCategory.PARK;
        }
        else if (value.equals("SPORT"))
        {
            return LocationCategory.SPORT;
        }
        else if (value.equals("WALK"))
        {
                return LocationCategory.WALK;
        }
        else if (value.equalsIgnoreCase("LOCAL2"))
        {
            // The text LOCAL2 maps to LOCALATTR2, and further down INNOVATIONS2 maps to
            // INNOVATION2, so the category names differ from the input text.
            return LocationCategory.LOCALATTR2;
        }
        else if (value.equalsIgnoreCase("FUTURE2"))
        {
            return LocationCategory.FUTURE2;
        }
         else if (value.equalsIgnoreCase("INNOVATIONS2"))
        {
            return LocationCategory.INNOVATION2;
        }
         else if (value.equalsIgnoreCase("GREEN2"))
        {
            return LocationCategory.GREEN2;
        }
        else if (value.equalsIgnoreCase("PARKS2"))
        {
            return LocationCategory.PARKS2;
        }
        else
            return LocationCategory.UNDEFINED;
    }
}
