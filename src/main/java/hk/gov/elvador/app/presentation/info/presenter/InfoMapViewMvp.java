/*
 * Contract between the info map presenter and its view. The presenter takes UI requests such as
 * loading cameras, switching layers and showing or hiding routing instructions, and the view
 * renders the results. Loading, retry, error and context calls that the presenter makes on the
 * view come from LoadDataView rather than from this interface.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.data.info.entity.TrafficCameraEntity;
import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.model.PedestrianRoute;
import hk.gov.elvador.app.presentation.routing.model.RoutingMode;
import hk.gov.elvador.app.presentation.routing.model.RoutingPathModel;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

import java.util.List;

public interface InfoMapViewMvp {

    interface Presenter extends BasePresenter {
        void setView(View view);

        void loadTrafficCam();
        void showRoutingInstruction();
        void hideRoutingInstruction();
        /**
         * Takes vehicle directions already in model form; pedestrian paths go through
         * showPedestrianRouteInstructionOnly, which converts them.
         */
        void setRoutingInstruction(List<RoutingPathModel> directions);
        void showRealtimeWorksLayer(String title, Boolean fromFacility);
        void showFacilityLayer(String title);
        void showTrafficLayer(String title);
        void showPedestrianRouteInstructionOnly(List<PedestrianRoute> paths);
        void expandBottomSheet();
    }

    interface View extends LoadDataView {
        void resetDefault();
        /**
         * Receives the camera list already chosen by locale, either the Chinese or the English
         * array.
         */
        void showTrafficCam(TrafficCameraEntity[] camera);
        /**
         * mode tells the view whether the directions are PEDESTRIAN or VEHICLE.
         */
        void setRoutingInstruction(List<RoutingPathModel> directions, RoutingMode mode);
        /**
         * The presenter passes its fromFacility argument through.
         */
        void showRealtimeWorksLayer(String title, Boolean fromFacility);
        void showFacilityLayer(String title);
        void showTrafficLayer(String title);
        void hideRoutingInstruction();
        void showRoutingInstruction();
        void expandBottomSheet();
    }
}
