/*
 * Contract between a switch box screen and its presenter: the presenter gets its view through
 * setView, fetches data on load, and passes the result to showSwitchBoxes as a raw entity array.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.data.info.entity.SwitchBoxEntity;
import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

public interface SwitchBoxMvp {

    interface View extends LoadDataView {
        void showSwitchBoxes(SwitchBoxEntity[] result);
    }

    interface Presenter extends BasePresenter {
        void setView(View view);
        void load();
    }
}
