/*
 * Related-location use case that keeps a keyword and a start index, set separately, and passes
 * both to the data source when UseCase asks for its observable. Unlike the other use cases here,
 * the constructor carries no @Inject annotation, so Dagger cannot build it through its constructor
 * alone.
 */
package hk.gov.elvador.app.domain.routing.interactor;

import hk.gov.elvador.app.domain.routing.datasource.RelatedLocationDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import rx.Observable;

public class RelatedLocationUseCase extends UseCase {
    private RelatedLocationDataSource relatedLocationDataSource;
    private String keyword;
    /**
     * Defaults to 0 when setStartIndex is never called, and 0 is then passed to the data source.
     */
    private int startIndex;

    public RelatedLocationUseCase(RelatedLocationDataSource relatedLocationDataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.relatedLocationDataSource = relatedLocationDataSource;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public Observable buildUseCaseObservable() {
        // Both fields are read at build time, so set them before building.
        return this.relatedLocationDataSource.locations(keyword, startIndex);
    }
}
