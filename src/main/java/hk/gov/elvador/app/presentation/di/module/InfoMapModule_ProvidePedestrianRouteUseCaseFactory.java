/*
 * Supplies a PedestrianRouteUseCase. It fetches a PedestrianRouteDataSource, a ThreadExecutor and
 * a PostExecutionThread from their providers and passes them to InfoMapModule's
 * providePedestrianRouteUseCase in that order. Each get() repeats all three provider lookups and
 * the module call, and no result is kept between calls.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.PedestrianRouteDataSource;
import hk.gov.elvador.app.domain.info.interactor.PedestrianRouteUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class InfoMapModule_ProvidePedestrianRouteUseCaseFactory implements Factory<PedestrianRouteUseCase> {
  private final InfoMapModule module;
  private final Provider<PedestrianRouteDataSource> dataSourceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  /**
   * Supplies the PostExecutionThread that is passed as the last module argument.
   */
  private final Provider<PostExecutionThread> uiThreadProvider;

  public InfoMapModule_ProvidePedestrianRouteUseCaseFactory(InfoMapModule module, Provider<PedestrianRouteDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override public PedestrianRouteUseCase get() {
    PedestrianRouteUseCase pruc = module.providePedestrianRouteUseCase(dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // Rejects a null use case from the module with a NullPointerException, so callers of get()
    // never receive null.
    if (pruc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return pruc;
  }

  /**
   * Static creation path that only captures the module and providers. The three dependencies are
   * first resolved inside get().
   */
  public static Factory<PedestrianRouteUseCase> create(InfoMapModule module, Provider<PedestrianRouteDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {
    return new InfoMapModule_ProvidePedestrianRouteUseCaseFactory(module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
