/*
 * Fetches the stops that match one ROUTE_ID and ROUTE_SEQ pair. It builds a where clause from a
 * BusRouteQueryParams and passes that clause, a fixed field list and the params to
 * QueryTaskDataSource.query. setParams must be called before the observable is built, because a
 * null params throws NullPointerException there.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.QueryTaskDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import rx.Observable;

public class BusStopQueryUseCase extends UseCase {
    private BusRouteQueryParams params;
    private QueryTaskDataSource dataSource;
    /**
     * Holds the same fourteen names as busOutFields in QueryTaskUseCase.
     */
    private static final String[] outFields = {"STOP_NAMEE", "STOP_NAMEC", "STOP_SEQ", "ROUTE_ID", "ROUTE_SEQ", "ROUTE_NAMEC", "ROUTE_NAMEE"
            , "LOC_START_NAMEC", "LOC_START_NAMEE", "LOC_END_NAMEC", "LOC_END_NAMEE", "COMPANY_CODE", "SERVICE_MODE", "SPECIAL_TYPE"};

    public BusStopQueryUseCase(QueryTaskDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    public void setParams(BusRouteQueryParams params) {
        this.params = params;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        String sql = "ROUTE_ID = %d and ROUTE_SEQ = %d";
        // For routeId 1234 and routeSeq 1 this gives "ROUTE_ID = 1234 and ROUTE_SEQ = 1".
        sql = String.format(sql, params.getRouteId(), params.getRouteSeq());
        // The buffer distance is 0 rather than the 500 default used for nearby queries in
        // QueryTaskUseCase. The whole params object goes along, including the inherited x, y and
        // layer fields.
        return dataSource.query(sql, outFields, params, 0);
    }
}
