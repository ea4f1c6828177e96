/*
 * Gets switch box data from SwitchBoxDataSource with no inputs. Each build returns the observable
 * from a new get() call.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.SwitchBoxDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import rx.Observable;

public class SwitchBoxUseCase extends UseCase {
    private SwitchBoxDataSource dataSource;

    public SwitchBoxUseCase(SwitchBoxDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return dataSource.get();
    }
}
