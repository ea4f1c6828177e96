/*
 * Lists facilities of one type near a point by passing x, y and a type string to
 * NearestFacilityWithTypeDataSource.list. setParams sets all three together, before the build.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.NearestFacilityWithTypeDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import java.math.BigDecimal;

import javax.inject.Inject;

import rx.Observable;

public class NearestFacilityUseCase extends UseCase {
    private NearestFacilityWithTypeDataSource dataSource;
    /**
     * BigDecimal coordinates are forwarded with no conversion or rounding.
     */
    private BigDecimal x;
    private BigDecimal y;
    private String facilityType;

    @Inject
    public NearestFacilityUseCase(NearestFacilityWithTypeDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    /**
     * Replaces all three values at once. Any value left unset stays null and is passed as null.
     */
    public void setParams(BigDecimal x, BigDecimal y, String facilityType) {
        this.x = x;
        this.y = y;
        this.facilityType = facilityType;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return dataSource.list(x, y, facilityType);
    }
}
