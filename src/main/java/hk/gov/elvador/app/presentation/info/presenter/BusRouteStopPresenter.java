/*
 * Contract for a presenter that loads the stops of a bus route for given query parameters and
 * reports them to an attached view.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.model.BusRouteQueryParamsParcelable;
import hk.gov.elvador.app.presentation.info.view.BusRouteStopView;

public interface BusRouteStopPresenter extends BasePresenter{

	void setView(BusRouteStopView view);

	void loadBusStop(BusRouteQueryParamsParcelable queryParams);

}
