/*
 * Contract for the POI layer. The presenter loads either points of interest or a journey plan, and
 * the view receives each as a list of PoiViewModel through its own show method, with showNoResult
 * as a separate call.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.model.PoiViewModel;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

import java.util.List;

public interface PoiLayerMvp {
    interface Presenter extends BasePresenter {
        void setView(View view);
        void loadPoi();
        void loadJourneyPlan();
    }

    interface View extends LoadDataView {
        void showPoi(List<PoiViewModel> pois);
        void showJourney(List<PoiViewModel> poiPlans);
        void showNoResult();
    }
}
