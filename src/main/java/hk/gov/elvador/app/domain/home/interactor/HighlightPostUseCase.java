/*
 * Loads the highlight posts by handing the data source's observable to UseCase. UseCase.execute
 * calls buildUseCaseObservable, subscribes on the thread executor and delivers results on the
 * post-execution thread.
 */
package hk.gov.elvador.app.domain.home.interactor;

import hk.gov.elvador.app.domain.home.datasource.HighlightPostDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;

/**
 * Loads the highlight posts for the home screen. It needs no parameters.
 */
public class HighlightPostUseCase extends UseCase {
    /**
     * Set once by the constructor.
     */
    private HighlightPostDataSource dataSource;

    @Inject
    public HighlightPostUseCase(HighlightPostDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Called again on each execute, so each run gets a fresh observable from the data source.
        return this.dataSource.hightlightPosts();
    }
}
