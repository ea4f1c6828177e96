/*
 * Builds a LanvalixCarParkInfoUseCase on demand by pulling a car park data source, a worker
 * executor and a post-execution thread from their providers and handing them to
 * CarParkModule.provideCarParkListUseCase. The constructor or create() fixes the module and the
 * three providers once; each get() then resolves all three providers afresh and rejects a null
 * result.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.CarParkDataSource;
import hk.gov.elvador.app.domain.info.interactor.LanvalixCarParkInfoUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

/**
 * Supplies LanvalixCarParkInfoUseCase through CarParkModule. It keeps no instance, so every get()
 * asks the module again, and any sharing of one use case is up to whoever holds this factory.
 */
public final class CarParkModule_ProvideCarParkListUseCaseFactory implements Factory<LanvalixCarParkInfoUseCase> {
  private final CarParkModule module;

  private final Provider<CarParkDataSource> carParkDataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public CarParkModule_ProvideCarParkListUseCaseFactory(
      CarParkModule module,
      Provider<CarParkDataSource> carParkDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.carParkDataSourceProvider = carParkDataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public LanvalixCarParkInfoUseCase get() {
    // The providers are called in parameter order (data source, then executor, then post-execution
    // thread), and what each returns is passed straight through.
    LanvalixCarParkInfoUseCase acpiuc =
        module.provideCarParkListUseCase(
            carParkDataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // A null from the module ends provision here with a NullPointerException instead of reaching
    // an injection site.
    if (acpiuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return acpiuc;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<LanvalixCarParkInfoUseCase> create(
      CarParkModule module,
      Provider<CarParkDataSource> carParkDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new CarParkModule_ProvideCarParkListUseCaseFactory(
        module, carParkDataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
