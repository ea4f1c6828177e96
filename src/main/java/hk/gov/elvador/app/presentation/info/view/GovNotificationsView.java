/*
 * Callbacks through which fetched entities are handed to the screen, on top of whatever
 * LoadDataView declares.
 */
package hk.gov.elvador.app.presentation.info.view;

import hk.gov.elvador.app.data.info.entity.GovNotificationListEntity;
import hk.gov.elvador.app.data.info.entity.SpecialTrafficNewsEntity;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

/**
 * One callback shows special traffic news, the other government notifications.
 */
public interface GovNotificationsView extends LoadDataView {

    /**
     * Receives the whole SpecialTrafficNewsEntity rather than a list of its items.
     */
    void showSpecialTrafficNewsList(SpecialTrafficNewsEntity specialTrafficNewsEntity);

    void showGovNotificationList(GovNotificationListEntity govNotificationListEntity);
}
