/*
 * Requests facility data for one type string from FacilityDataSourceDataSource. setParams stores
 * the type and the build reads it only when the observable is built, so the type must be set
 * first.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.FacilityDataSourceDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;

public class FacilityDataSourceUseCase extends UseCase {
    private FacilityDataSourceDataSource dataSource;
    /**
     * Null until setParams runs, then forwarded as it is to get(type).
     */
    private String type;

    @Inject
    public FacilityDataSourceUseCase(FacilityDataSourceDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    public void setParams(String type) {
        this.type = type;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return dataSource.get(type);
    }
}
