/*
 * Wraps CurrentWeatherDataSource.get() as a use case with no inputs. Each build asks the data
 * source again and returns its observable as it is.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.CurrentWeatherDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import rx.Observable;

public class CurrentWeatherUseCase extends UseCase {
    private CurrentWeatherDataSource dataSource;

    public CurrentWeatherUseCase(CurrentWeatherDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return dataSource.get();
    }
}
