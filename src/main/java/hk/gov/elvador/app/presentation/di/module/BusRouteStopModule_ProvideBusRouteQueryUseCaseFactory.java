package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.QueryTaskDataSource;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

/**
 * Factory for QueryTaskUseCase. It stores a BusRouteStopModule and three providers, and on each
 * get it pulls one value from each provider and hands them to provideBusRouteQueryUseCase. create
 * is a plain static alias for the constructor, and no result is cached here.
 */
public final class BusRouteStopModule_ProvideBusRouteQueryUseCaseFactory
    implements Factory<QueryTaskUseCase> {
  private final BusRouteStopModule module;
  private final Provider<QueryTaskDataSource> dataSourceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  /**
   * Supplies the PostExecutionThread that becomes the third argument of the module method.
   */
  private final Provider<PostExecutionThread> uiThreadProvider;

  public BusRouteStopModule_ProvideBusRouteQueryUseCaseFactory(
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
  public QueryTaskUseCase get() {
    // Providers are read in data source, executor, post-execution thread order, matching
    // provideBusRouteQueryUseCase's parameter list. Each get repeats all three reads and builds a
    // new use case unless an outer scoping wrapper caches it.
    QueryTaskUseCase qtuc =
        module.provideBusRouteQueryUseCase(
            dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get()
        );
    // Guards the non-null contract: a module method returning null fails here with
    // NullPointerException instead of later in a presenter.
    if (qtuc == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return qtuc;
  }

  public static Factory<QueryTaskUseCase> create(
      BusRouteStopModule module,
      Provider<QueryTaskDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new BusRouteStopModule_ProvideBusRouteQueryUseCaseFactory(
        module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
