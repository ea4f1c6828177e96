package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.QueryTaskDataSource;
import hk.gov.elvador.app.domain.info.interactor.BusStopQueryUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

/**
 * Factory for BusStopQueryUseCase with the same shape as the bus route query factory. On each get
 * it reads the data source, thread executor and post-execution thread providers and passes them to
 * provideBusStopQueryUseCase. It keeps no state beyond the module and the three providers.
 */
public final class BusRouteStopModule_ProvideBusStopQueryUseCaseFactory
    implements Factory<BusStopQueryUseCase> {
  private final BusRouteStopModule module;
  private final Provider<QueryTaskDataSource> dataSourceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  /**
   * Supplies the PostExecutionThread passed as the third argument to provideBusStopQueryUseCase.
   */
  private final Provider<PostExecutionThread> uiThreadProvider;

  public BusRouteStopModule_ProvideBusStopQueryUseCaseFactory(
      BusRouteStopModule module,
      Provider<QueryTaskDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public BusStopQueryUseCase get() {
    // All three providers are consulted on every get, in parameter order. When the data source
    // provider is scoped, this use case and QueryTaskUseCase get the same data source.
    BusStopQueryUseCase bsquc =
        module.provideBusStopQueryUseCase(
            dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get()
        );
    // A null from the module method is turned into NullPointerException so no consumer ever
    // receives a null use case.
    if (bsquc == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return bsquc;
  }

  public static Factory<BusStopQueryUseCase> create(
      BusRouteStopModule module,
      Provider<QueryTaskDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new BusRouteStopModule_ProvideBusStopQueryUseCaseFactory(
        module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
