/*
 * The contract the presenter uses to drive the bus stop screen, adding a list callback to
 * LoadDataView's loading, error and retry methods.
 */
package hk.gov.elvador.app.presentation.info.view;

import hk.gov.elvador.app.presentation.info.model.facility.Bus;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

import java.util.List;

public interface BusRouteStopView extends LoadDataView {
    /**
     * Receives the loaded buses for display.
     */
    void showBusStop(List<Bus> list);
}
