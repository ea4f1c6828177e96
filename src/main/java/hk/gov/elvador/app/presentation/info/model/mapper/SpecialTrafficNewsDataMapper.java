/*
 * Turns special traffic news entities into SpecialTrafficNews objects and picks the
 * language-specific parts of a news entity. A caller takes the Chinese or English notification
 * list from getEntityList, passes it to transformCollection, which maps each item through
 * transform, and can get the matching ribbon text from getRibbon.
 */
package hk.gov.elvador.app.presentation.info.model.mapper;

import hk.gov.elvador.app.data.info.entity.SpecialTrafficNewsEntity;
import hk.gov.elvador.app.data.info.entity.SpecialTrafficNewsNotificationEntity;
import hk.gov.elvador.app.presentation.info.model.SpecialTrafficNews;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpecialTrafficNewsDataMapper {


    public static SpecialTrafficNews transform(SpecialTrafficNewsNotificationEntity entity) {
        SpecialTrafficNews newsDCO = new SpecialTrafficNews();
        newsDCO.setId(entity.getMsgId());
        // The reference date is wrapped in a new Date object; the other fields are copied
        // unchanged.
        newsDCO.setDate(new Date(entity.getReferenceDate()));
        newsDCO.setSummary(entity.getSummary());
        newsDCO.setDetail(entity.getDetail());
        return newsDCO;
    }

    public static List<SpecialTrafficNews> transformCollection(List<SpecialTrafficNewsNotificationEntity> list) {
        // The result keeps the input order, one item per entity; an empty input gives an empty
        // list.
        List<SpecialTrafficNews> newsList = new ArrayList<SpecialTrafficNews>();
        for (SpecialTrafficNewsNotificationEntity entity : list) {
            newsList.add(transform(entity));
        }

        return newsList;
    }

    /**
     * isTcLang picks the Chinese list; otherwise the English list is returned.
     */
    public static List<SpecialTrafficNewsNotificationEntity> getEntityList(SpecialTrafficNewsEntity entity, boolean isTcLang){
        return isTcLang?entity.getTc():entity.getEn();
    }

    public static String getRibbon(SpecialTrafficNewsEntity specialTrafficListEntity, boolean isTcLang) {
        return isTcLang?specialTrafficListEntity.getTcRibbon():specialTrafficListEntity.getEnRibbon();
    }

}
