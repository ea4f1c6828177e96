/*
 * Use case with no parameters. When UseCase asks for its observable, it returns whatever get on
 * the injected EkeUserDataSource yields, and the executors go to the UseCase constructor. Unlike
 * the routing use cases, no setter has to run first.
 */
package hk.gov.elvador.app.domain.splash.home.interactor;

import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;
import hk.gov.elvador.app.domain.splash.home.datasource.EkeUserDataSource;

import javax.inject.Inject;

import rx.Observable;

public class EkeUserUseCase extends UseCase {
    private EkeUserDataSource dataSource;

    @Inject
    public EkeUserUseCase(EkeUserDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return this.dataSource.get();
    }
}
