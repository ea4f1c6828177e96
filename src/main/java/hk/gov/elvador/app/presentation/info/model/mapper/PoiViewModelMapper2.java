/*
 * Converts point-of-interest entities into PoiViewModel2 objects for display, picking Chinese or
 * English text by the isTcLang flag. transform maps one entity, and both transformList overloads
 * call it for each element. One overload keeps only entities whose category matches a given string
 * and returns an array. The other keeps every entity and returns a list. The category string
 * becomes a LocationCategory through a private lookup.
 */
package hk.gov.elvador.app.presentation.info.model.mapper;

import hk.gov.elvador.app.data.info.entity.PoiEntity;
import hk.gov.elvador.app.presentation.info.model.PoiViewModel2;
import hk.gov.elvador.wke.map.LocationCategory;

import java.util.ArrayList;
import java.util.List;

public class PoiViewModelMapper2 {
    public static PoiViewModel2 transform(PoiEntity poi, boolean isTcLang) {
        PoiViewModel2 model = new PoiViewModel2();
        model.setCategory(getLocationCategory(poi.getProperties().getCategory()));
        model.setDesc(isTcLang?poi.getProperties().getDescChi():poi.getProperties().getDescEng());
        model.setName(isTcLang?poi.getProperties().getNameChi():poi.getProperties().getNameEng());
        model.setPoiId(poi.getProperties().getPoiId());
        // The flags are true only for an exact "Y"; "y", "N" or null give false.
        model.setVisible("Y".equals(poi.getProperties().getVisible()));
        model.setVrVisible("Y".equals(poi.getProperties().getVrVisible()));
        model.setTags(poi.getProperties().getTags());
        model.setImageUrls(poi.getProperties().getImageUrls());
        // Coordinates are read by position: index 0 is x and index 1 is y. An array shorter than
        // two elements throws ArrayIndexOutOfBoundsException.
        model.setxLoc(poi.getGeometry().getCoordinates()[0]);
        model.setyLoc(poi.getGeometry().getCoordinates()[1]);
        return model;
    }

    public static PoiViewModel2[] transformList(PoiEntity[] poiList, String category, boolean isTcLang) {
        List<PoiViewModel2> modelList = new ArrayList();
        for(PoiEntity poi:poiList){
            // The filter ignores case, but getLocationCategory does not. An entity with category
            // "art" passes a filter of "ART" and still gets LocationCategory.UNDEFINED. A null
            // filter matches nothing, so the result is an empty array.
            if (poi.getProperties().getCategory().equalsIgnoreCase(category)) {
                modelList.add(transform(poi, isTcLang));
            }
        }
        // The array is sized from the filtered list, so it has no unused slots; empty input gives
        // a zero-length array.
        PoiViewModel2[] models = new PoiViewModel2[modelList.size()];
        for(int i=0;i<modelList.size();i++){
            models[i] = modelList.get(i);
        }
        return models;
    }

    public static List<PoiViewModel2> transformList(PoiEntity[] poiList, boolean isTcLang) {
        List<PoiViewModel2> modelList = new ArrayList();
        for(PoiEntity poi:poiList){
            modelList.add(transform(poi, isTcLang));
        }
        return modelList;
    }

    /**
     * Matching is exact and case-sensitive, and any string not in the chain gives UNDEFINED. A
     * null catString throws NullPointerException at the first equals.
     */
    private static LocationCategory getLocationCategory(String catString){
        return catString.equals("ART")?LocationCategory.ART:
                catString.equals("BUILDING")?LocationCategory.BUILDING:
                        catString.equals("FOOD")?LocationCategory.FOOD:
                                catString.equals("FUTURE")?LocationCategory.FUTURE:
                                        catString.equals("GREEN")?LocationCategory.GREEN:
                                                catString.equals("HISTORICAL")?LocationCategory.HISTORICAL:
                                                        catString.equals("PARK")?LocationCategory.PARK:
                                                                catString.equals("SPORT")?LocationCategory.SPORT:
                                                                        catString.equals("WALK")?LocationCategory.WALK:
                                                                                LocationCategory.UNDEFINED;
    }
}
