/*
 * Identify use case for a map position. setParams stores a BigDecimal x/y position, a zoom level,
 * a facility type and a scale. buildUseCaseObservable hands them, in that order, to list on a data
 * source taken from the info package.
 */
package hk.gov.elvador.app.domain.routing.interactor;

import hk.gov.elvador.app.domain.info.datasource.WsIdentifyDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import java.math.BigDecimal;

import javax.inject.Inject;

import rx.Observable;

public class WsIdentifyUseCase extends UseCase {
    private WsIdentifyDataSource dataSource;
    /**
     * x and y stay null, and the other parameters stay 0 or null, until setParams is called.
     */
    private BigDecimal x;
    private BigDecimal y;
    private int zoomLevel;
    private String facilityType;
    private double scale;

    @Inject
    public WsIdentifyUseCase(WsIdentifyDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    public void setParams(BigDecimal x, BigDecimal y, int zoomLevel, String facilityType, double scale) {
        this.x = x;
        this.y = y;
        this.zoomLevel = zoomLevel;
        this.facilityType = facilityType;
        this.scale = scale;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The parameters are read when the observable is built, so setParams must come first.
        return this.dataSource.list(x, y, zoomLevel, facilityType, scale);
    }
}
