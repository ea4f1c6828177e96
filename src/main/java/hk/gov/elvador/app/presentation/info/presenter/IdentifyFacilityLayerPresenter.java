package hk.gov.elvador.app.presentation.info.presenter;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.model.QueryTaskParamsParcelable;
import hk.gov.elvador.app.presentation.info.view.BusRouteListView;

/**
 * Presenter that controls communication with the view and model of the presentation
 * layer.
 */
public interface IdentifyFacilityLayerPresenter extends BasePresenter {

    /**
     * sr is used only for query-task facility types; the nearest-facility path ignores it.
     */
    void loadFacilities(Point point, int sr);

    void setView(BusRouteListView view);

    /**
     * Runs the query with the given parameters as they stand.
     */
    void loadFacilities(QueryTaskParamsParcelable queryTaskParams);
}
