/*
 * Assembles a CarParkVacancyUseCase from a vacancy data source, a ThreadExecutor and a
 * PostExecutionThread by delegating to CarParkModule.provideCarParkVacancyUseCase. The three
 * dependency providers are stored at construction and queried on each get(). Every call therefore
 * yields whatever the module and providers return at that moment, and this class holds no instance
 * of its own.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.CarParkVacancyDataSource;
import hk.gov.elvador.app.domain.info.interactor.CarParkVacancyUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class CarParkModule_ProvideCarParkVacancyUseCaseFactory
    implements Factory<CarParkVacancyUseCase> {
  private final CarParkModule module;

  private final Provider<CarParkVacancyDataSource> carParkVacancyDataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public CarParkModule_ProvideCarParkVacancyUseCaseFactory(
      CarParkModule module,
      Provider<CarParkVacancyDataSource> carParkVacancyDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.carParkVacancyDataSourceProvider = carParkVacancyDataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public CarParkVacancyUseCase get() {
    // Arguments are resolved left to right: vacancy data source, executor, then post-execution
    // thread. A provider that throws stops the call before the module is reached.
    CarParkVacancyUseCase cpvuc =
        module.provideCarParkVacancyUseCase(
            carParkVacancyDataSourceProvider.get(),
            threadExecutorProvider.get(),
            uiThreadProvider.get());
    // Rejects a null use case with a NullPointerException so callers never receive null.
    if (cpvuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cpvuc;
  }

  public static Factory<CarParkVacancyUseCase> create(
      CarParkModule module,
      Provider<CarParkVacancyDataSource> carParkVacancyDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new CarParkModule_ProvideCarParkVacancyUseCaseFactory(
        module, carParkVacancyDataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
