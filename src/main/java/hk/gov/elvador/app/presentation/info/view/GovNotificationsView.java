package hk.gov.elvador.app.presentation.info.view;

import hk.gov.elvador.app.data.info.entity.SpecialTrafficNewsEntity;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

/**
 * Both callbacks take the same entity type: one shows special traffic news, the other government
 * notifications.
 */
public interface GovNotificationsView extends LoadDataView {

    void showSpecialTrafficNewsList(SpecialTrafficNewsEntity specialTrafficNewsEntity);

    void showGovNotificationList(SpecialTrafficNewsEntity specialTrafficNewsEntity);
}
