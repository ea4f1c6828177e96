/*
 * Returns the observable from TsiPointDataSource.list(). No parameters are kept, so every build
 * calls list() in the same way.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.TsiPointDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import rx.Observable;

public class TrafficCamUseCase extends UseCase {
    /**
     * The only state in this class; it is set once in the constructor and reused by every build.
     */
    private TsiPointDataSource tsiPointDataSource;

    public TrafficCamUseCase(TsiPointDataSource tsiPointDataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.tsiPointDataSource = tsiPointDataSource;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return tsiPointDataSource.list();
    }
}
