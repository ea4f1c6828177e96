/*
 * Contract for the pedestrian route layer. The presenter collects map points and the covered and
 * barrier-free options, then loads a route. The view shows the resulting paths, an error in a
 * dialog, or a no-result state.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.model.PedestrianRoute;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

import java.util.List;

public interface PedestrianRouteLayerMvp {
    interface Presenter extends BasePresenter {
        void setView(View view);

        void loadRoute();

        /**
         * bookmarkName labels the point being added.
         */
        void addPoint(Point mapPoint, String bookmarkName);
        void addPoints(List<Point> points); // directly add the given list of points

        void setOptionCovered(boolean selected);
        /**
         * Along with setOptionCovered, this records a route option, and setUseOptions decides
         * whether the options are applied.
         */
        void setOptionBarrierFree(boolean selected);

        void clearInputList();
        void setUseOptions(boolean useOptions);
    }

    interface View extends LoadDataView {
        void showErrorInDialog(String message);
        void showPedestrianRoute(List<PedestrianRoute> paths, boolean autoShow, boolean isWalking);
        void showNoResult();
    }
}
