/*
 * Asks CarParkVacancyDataSource for vacancy data for the id set beforehand with setId, and returns
 * the observable from vacancy(id) unchanged.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.CarParkVacancyDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;

public class CarParkVacancyUseCase extends UseCase {
    private CarParkVacancyDataSource carParkDataSource;
    /**
     * Read at build time, not at construction, so a later setId changes the next build. If it is
     * never set, null is passed on.
     */
    private String id;

    @Inject
    public CarParkVacancyUseCase(CarParkVacancyDataSource carParkDataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.carParkDataSource = carParkDataSource;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return carParkDataSource.vacancy(id);
    }
}
