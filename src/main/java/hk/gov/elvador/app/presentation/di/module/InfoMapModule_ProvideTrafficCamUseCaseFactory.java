/*
 * Supplies a TrafficCamUseCase that is built on a TsiPointDataSource, the same type that
 * InfoMapModule_ProvideTsiPointDataSourceFactory supplies. It passes that data source, a
 * ThreadExecutor and a PostExecutionThread to InfoMapModule's provideTrafficCamUseCase in that
 * order. Every get() repeats all three provider lookups and the module call.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.TsiPointDataSource;
import hk.gov.elvador.app.domain.info.interactor.TrafficCamUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class InfoMapModule_ProvideTrafficCamUseCaseFactory implements Factory<TrafficCamUseCase> {
  private final InfoMapModule module;
  /**
   * Provides the TsiPointDataSource that is handed to the module as the first argument of
   * provideTrafficCamUseCase.
   */
  private final Provider<TsiPointDataSource> dataSourceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> uiThreadProvider;

  public InfoMapModule_ProvideTrafficCamUseCaseFactory(InfoMapModule module, Provider<TsiPointDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override public TrafficCamUseCase get() {
    TrafficCamUseCase tcuc = module.provideTrafficCamUseCase(dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // A null use case from the module fails here with a NullPointerException instead of being
    // injected.
    if (tcuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return tcuc;
  }

  /**
   * Static creation path that only captures the module and the three providers.
   */
  public static Factory<TrafficCamUseCase> create(InfoMapModule module, Provider<TsiPointDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {
    return new InfoMapModule_ProvideTrafficCamUseCaseFactory(module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
