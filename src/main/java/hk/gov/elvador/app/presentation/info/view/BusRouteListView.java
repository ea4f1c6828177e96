/*
 * View contract for the route list screen, adding a list to show and an empty-result signal to the
 * loading and error callbacks of LoadDataView.
 */
package hk.gov.elvador.app.presentation.info.view;

import hk.gov.elvador.app.presentation.info.model.facility.Facility;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

import java.util.List;

public interface BusRouteListView extends LoadDataView {

    void showBusRouteList(List<Facility> busList);

    void showNoResult();
}
