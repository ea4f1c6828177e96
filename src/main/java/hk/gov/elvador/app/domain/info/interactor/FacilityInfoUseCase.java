/*
 * Looks up one facility record by its mslink string through FacilityInfoDataSource. setParams
 * stores the value, and each build passes the value current at that moment to get.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.FacilityInfoDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;

public class FacilityInfoUseCase extends UseCase {
    private FacilityInfoDataSource dataSource;
    /**
     * A plain string key with no checks, so null or empty values reach the data source unchanged.
     */
    private String mslink;

    @Inject
    public FacilityInfoUseCase(FacilityInfoDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    public void setParams(String mslink) {
        this.mslink = mslink;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return dataSource.get(mslink);
    }
}
