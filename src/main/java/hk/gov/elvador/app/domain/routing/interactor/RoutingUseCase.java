/*
 * Routing use case. setLatLng stores a start and an end coordinate, and buildUseCaseObservable
 * forwards all four numbers, in the order lat1, lng1, lat2, lng2, to the injected routing data
 * source.
 */
package hk.gov.elvador.app.domain.routing.interactor;

import hk.gov.elvador.app.domain.routing.datasource.RoutingDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Inject;

import rx.Observable;

public class RoutingUseCase extends UseCase {
    private RoutingDataSource routingDataSource;
    /**
     * Each coordinate is 0.0 until setLatLng runs, and those zeros are what the data source then
     * gets.
     */
    private double lat1, lng1, lat2, lng2;

    @Inject
    public RoutingUseCase(RoutingDataSource routingDataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.routingDataSource = routingDataSource;
    }

    /**
     * The first pair is one end of the route and the second pair the other, and both are passed on
     * in this same order.
     */
    public void setLatLng(double lat1, double lng1, double lat2, double lng2) {
        this.lat1 = lat1;
        this.lng1 = lng1;
        this.lat2 = lat2;
        this.lng2 = lng2;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return this.routingDataSource.result(lat1, lng1, lat2, lng2);
    }
}
