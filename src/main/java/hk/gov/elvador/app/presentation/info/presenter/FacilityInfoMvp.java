package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.model.facility.GeneralFacility;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

/**
 * Facility Info MVP interface
 *
 */
public interface FacilityInfoMvp {

    /**
     * Facility Info View interface (called by presenter)
     */
    interface View extends LoadDataView {

        /**
         * Receives the mapped first entry of the facility lookup.
         */
        void showFacilityInfo(GeneralFacility facilityViewModel);

    }

    /**
     * Facility Info Presenter interface
     */
    interface Presenter extends BasePresenter {

        void setView(View view);

        /**
         * With a null id the shown presenter sends no request and shows no loading.
         */
        void loadFacilityInfo(String lanvalixId);

    }

}
