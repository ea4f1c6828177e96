package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.model.CarParkViewModel;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

import java.util.List;

/**
 * Car Park Location MVP interface
 *
 */
public interface CarParkLayerMvp {

    /**
     * view interface for car park layer
     */
    interface View extends LoadDataView {

        void showCarParkList(List<CarParkViewModel> carParkCollection);

        /**
         * Receives the same model instance after fetched details have been merged into it.
         */
        void showLanvalixCarParkList(CarParkViewModel viewModel);

        void showCarParkInfo(CarParkViewModel viewModel);

        void hideCarParkInfo();

        /**
         * Called once for each car park whose vacancy was just applied, so its marker can reflect
         * the new state.
         */
        void refreshMarker(CarParkViewModel viewModel);

    }

    /**
     * Presenter interface for car park layer
     */
    interface Presenter extends BasePresenter {

        void setView(View view);

    }

}
