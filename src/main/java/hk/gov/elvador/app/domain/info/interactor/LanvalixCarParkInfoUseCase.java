/*
 * Fetches car park details from CarParkDataSource for the id string stored by setParams. The value
 * is read at build time and handed to get unchanged.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.CarParkDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;

public class LanvalixCarParkInfoUseCase extends UseCase {
    private CarParkDataSource carParkDataSource;
    /**
     * A single string passed whole to get; this class neither splits it nor checks it.
     */
    private String carParkIds;

    @Inject
    public LanvalixCarParkInfoUseCase(CarParkDataSource carParkDataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.carParkDataSource = carParkDataSource;
    }

    public void setParams(String carParkIds) {
        this.carParkIds = carParkIds;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return carParkDataSource.get(carParkIds);
    }
}
