package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.view.GovNotificationsView;

/**
 * Presenter that controls communication with the view and model of the presentation
 * layer.
 */
public interface GovNotificationPresenter extends BasePresenter {


    /**
     * Shows loading, then fills the view's notification list from the use case's result.
     */
    void loadGovNotification();

    void loadSpecialTrafficNews();

    /**
     * Must be called before either load method, since both call the view at once.
     */
    void setView(GovNotificationsView notificationsView);
}
