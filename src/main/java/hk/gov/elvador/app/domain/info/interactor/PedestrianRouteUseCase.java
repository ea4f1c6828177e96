/*
 * Asks PedestrianRouteDataSource.execute for a route from a double[][] array. The covered and
 * barrier-free options are not kept in this class; they are written straight into the data source.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.PedestrianRouteDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import rx.Observable;

public class PedestrianRouteUseCase extends UseCase {
    private PedestrianRouteDataSource dataSource;
    /**
     * Passed to execute as the same array reference, so the next build sees any later changes the
     * caller makes.
     */
    private double[][] params;

    public PedestrianRouteUseCase(PedestrianRouteDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    public void setParams(double[][] params) {
        this.params = params;
    }

    /**
     * Takes effect on the data source at once and stays there for later builds, and for any other
     * user of that same data source instance.
     */
    public void setOptionCovered(boolean covered) {
        dataSource.setOptionCovered(covered);
    }

    public void setOptionBarrierFree(boolean barrierFree) {
        dataSource.setOptionBarrierFree(barrierFree);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return dataSource.execute(params);
    }
}
