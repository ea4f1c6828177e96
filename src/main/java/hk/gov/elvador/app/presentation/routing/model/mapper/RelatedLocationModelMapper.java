/*
 * Converts location search results and autocomplete entries from the data layer into
 * RelatedLocationModel objects, each with a map Point and a display name. transformList applies
 * the autocomplete conversion to every entry in order.
 */
package hk.gov.elvador.app.presentation.routing.model.mapper;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.routing.entity.AutoCompleteEntity;
import hk.gov.elvador.app.data.routing.entity.SearchLocationEntity;
import hk.gov.elvador.app.presentation.routing.model.RelatedLocationModel;

import java.util.ArrayList;
import java.util.List;

public class RelatedLocationModelMapper {

    /**
     * Uses getEname when isEnglishLanguage is true and getCname otherwise. A null pick falls back
     * to getEname, so the name can still be null if getEname is null too.
     */
    public static RelatedLocationModel transform(SearchLocationEntity searchLocationEntity, boolean isEnglishLanguage){
        RelatedLocationModel relatedLocationModel = new RelatedLocationModel();
        relatedLocationModel.setLocation(new Point(searchLocationEntity.getX(), searchLocationEntity.getY()));
        relatedLocationModel.setName(isEnglishLanguage ? searchLocationEntity.getEname() : searchLocationEntity.getCname());
        if (relatedLocationModel.getName() == null){
            relatedLocationModel.setName(searchLocationEntity.getEname());
        }
        return relatedLocationModel;
    }

    public static RelatedLocationModel transform(AutoCompleteEntity autoCompleteEntity){
        RelatedLocationModel relatedLocationModel = new RelatedLocationModel();
        // Easting becomes the Point's X and northing its Y, with no other coordinate conversion
        // applied.
        relatedLocationModel.setLocation(new Point(autoCompleteEntity.getEasting(),autoCompleteEntity.getNorthing()));
        relatedLocationModel.setName(autoCompleteEntity.getName());
        return  relatedLocationModel;
    }

    /**
     * Returns a new list in input order. An empty input gives an empty list, and a null input
     * throws NullPointerException in the loop.
     */
    public static List<RelatedLocationModel> transformList(List<AutoCompleteEntity> autoCompleteEntityList){
        List<RelatedLocationModel> relatedLocationModelList = new ArrayList<>();
        for (AutoCompleteEntity tmp : autoCompleteEntityList){
            relatedLocationModelList.add(transform(tmp));
        }
        return relatedLocationModelList;
    }
}
