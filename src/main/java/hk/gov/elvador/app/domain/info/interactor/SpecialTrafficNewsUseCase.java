/*
 * Lists special traffic news from SpecialTrafficNewsDataSource. It has no parameters, so each
 * build just returns the observable from a new list() call.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.SpecialTrafficNewsDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;

public class SpecialTrafficNewsUseCase extends UseCase {
    private SpecialTrafficNewsDataSource specialTrafficNewsDataSource;

    @Inject
    public SpecialTrafficNewsUseCase(SpecialTrafficNewsDataSource specialTrafficNewsDataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.specialTrafficNewsDataSource = specialTrafficNewsDataSource;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return specialTrafficNewsDataSource.list();
    }
}
