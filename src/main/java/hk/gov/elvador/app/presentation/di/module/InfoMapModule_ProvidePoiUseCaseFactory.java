/*
 * Supplies a PoiUseCase. It pulls a PoiDataSource, a ThreadExecutor and a PostExecutionThread from
 * their providers and passes them to InfoMapModule's providePoiUseCase in that order. Every get()
 * resolves all three providers again and calls the module again.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.PoiDataSource;
import hk.gov.elvador.app.domain.info.interactor.PoiUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class InfoMapModule_ProvidePoiUseCaseFactory implements Factory<PoiUseCase> {
  private final InfoMapModule module;
  private final Provider<PoiDataSource> dataSourceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  /**
   * Supplies the PostExecutionThread that is handed to the module as its third argument.
   */
  private final Provider<PostExecutionThread> uiThreadProvider;

  public InfoMapModule_ProvidePoiUseCaseFactory(InfoMapModule module, Provider<PoiDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override public PoiUseCase get() {
    PoiUseCase puc = module.providePoiUseCase(dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // A null use case from the module is turned into a NullPointerException here instead of being
    // injected.
    if (puc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return puc;
  }

  /**
   * Static creation path that captures the module and the three providers. Nothing is resolved
   * until get().
   */
  public static Factory<PoiUseCase> create(InfoMapModule module, Provider<PoiDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {
    return new InfoMapModule_ProvidePoiUseCaseFactory(module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
