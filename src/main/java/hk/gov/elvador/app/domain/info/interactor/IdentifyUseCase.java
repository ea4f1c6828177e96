/*
 * Runs an identify request on IdentifyDataSource for the FacilityIdentifyParams given by
 * setFacilityIdentifyParams, forcing the tolerance to 30 before each request.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.IdentifyDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import rx.Observable;

public class IdentifyUseCase extends UseCase {
    private IdentifyDataSource dataSource;
    private FacilityIdentifyParams facilityIdentifyParams;

    public IdentifyUseCase(IdentifyDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    public void setFacilityIdentifyParams(FacilityIdentifyParams facilityIdentifyParams) {
        this.facilityIdentifyParams = facilityIdentifyParams;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Overwrites any tolerance the caller set, and changes the caller's own object. Throws
        // NullPointerException if the params were never set.
        facilityIdentifyParams.setTolerance(30);
        return dataSource.identify(facilityIdentifyParams);
    }
}
