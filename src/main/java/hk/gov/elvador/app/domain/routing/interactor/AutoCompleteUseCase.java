/*
 * Autocomplete use case. The caller stores a keyword with setKeyword, and buildUseCaseObservable,
 * the hook overriding UseCase, asks the injected data source for results for that keyword. The
 * executors go unchanged to the UseCase constructor.
 */
package hk.gov.elvador.app.domain.routing.interactor;

import hk.gov.elvador.app.domain.routing.datasource.AutoCompleteDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Inject;

import rx.Observable;

public class AutoCompleteUseCase extends UseCase {
    private AutoCompleteDataSource autoCompleteDataSource;
    /**
     * Stays null until setKeyword is called, and the data source then receives null, so it must be
     * set before the observable is built.
     */
    private String keyword;

    @Inject
    public AutoCompleteUseCase(AutoCompleteDataSource autoCompleteDataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.autoCompleteDataSource = autoCompleteDataSource;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Observable buildUseCaseObservable() {
        // Reads the keyword at build time, so a later setKeyword changes only observables built
        // afterwards.
        return this.autoCompleteDataSource.result(keyword);
    }
}
