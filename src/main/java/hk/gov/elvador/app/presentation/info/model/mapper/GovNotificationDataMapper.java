/*
 * Converts government notification entities into GovNotification models one at a time. It also
 * picks the Chinese or English notification list and ribbon text from a list entity, so
 * getEntityList can feed transformCollection directly.
 */
package hk.gov.elvador.app.presentation.info.model.mapper;

import hk.gov.elvador.app.data.info.entity.GovNotificationEntity;
import hk.gov.elvador.app.data.info.entity.GovNotificationListEntity;
import hk.gov.elvador.app.presentation.info.model.GovNotification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GovNotificationDataMapper {

    public static GovNotification transform(GovNotificationEntity entity) {
        GovNotification govNotification = new GovNotification();
        govNotification.setId(entity.getNotifId());
        govNotification.setSourceId(entity.getSourceId());
        // new Date reads the schedule timestamp as milliseconds since the epoch, so a value of 0
        // gives the epoch itself.
        govNotification.setScheduleDate(new Date(entity.getScheduleTs()));
        govNotification.setMsg(entity.getMsg());
        govNotification.setSubject(entity.getSubject());
        return govNotification;
    }

    /**
     * Keeps input order; an empty list gives an empty list.
     */
    public static List<GovNotification> transformCollection(List<GovNotificationEntity> entityList) {
        List<GovNotification> govNotificationList = new ArrayList<>();
        for (GovNotificationEntity entity : entityList) {
            govNotificationList.add(transform(entity));
        }
        return govNotificationList;
    }

    public static List<GovNotificationEntity> getEntityList(GovNotificationListEntity listEntity, boolean isChinese) {
        return isChinese ? listEntity.getTc() : listEntity.getEn();
    }

    /**
     * Chooses the ribbon text by language, with no fallback to the other language.
     */
    public static String getRibbon(GovNotificationListEntity listEntity, boolean isChinese) {
        return isChinese ? listEntity.getTcRibbon() : listEntity.getEnRibbon();
    }


}
