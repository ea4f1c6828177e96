/*
 * Lists notifications from GovNotificationDataSource. It takes no parameters, and each build
 * returns the result of a new call to list().
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.GovNotificationDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;

public class GovNotificationUseCase extends UseCase {
    private GovNotificationDataSource govNotificationDataSource;

    @Inject
    public GovNotificationUseCase(GovNotificationDataSource govNotificationDataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.govNotificationDataSource = govNotificationDataSource;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return govNotificationDataSource.list();
    }
}
