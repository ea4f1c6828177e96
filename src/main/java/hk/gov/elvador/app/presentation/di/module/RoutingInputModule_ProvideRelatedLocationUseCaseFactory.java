/*
 * Supplies a RelatedLocationUseCase by passing a RelatedLocationDataSource, a ThreadExecutor and a
 * PostExecutionThread to RoutingInputModule.provideRelatedLocationUseCase. The constructor and the
 * static create only store the module and the three providers. Every get() asks each provider
 * again before calling the module method, so any reuse of the data source or the executors comes
 * from how those providers behave, not from this class.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.routing.datasource.RelatedLocationDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.RelatedLocationUseCase;

import javax.inject.Provider;

public final class RoutingInputModule_ProvideRelatedLocationUseCaseFactory
    implements Factory<RelatedLocationUseCase> {
  private final RoutingInputModule module;

  private final Provider<RelatedLocationDataSource> relatedLocationDataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public RoutingInputModule_ProvideRelatedLocationUseCaseFactory(RoutingInputModule module,
      Provider<RelatedLocationDataSource> relatedLocationDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.relatedLocationDataSourceProvider = relatedLocationDataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public RelatedLocationUseCase get() {
    // The providers are asked left to right: data source, executor, then post-execution thread. If
    // one throws, the later providers and the module method are skipped.
    RelatedLocationUseCase provided = module.provideRelatedLocationUseCase(relatedLocationDataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // Null is treated as a binding error, so anything injected with this use case can rely on it
    // being present.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * This builds the factory without touching any provider, so the providers may be wired after
   * create returns, as long as that happens before get() is called.
   */
  public static Factory<RelatedLocationUseCase> create(RoutingInputModule module,
      Provider<RelatedLocationDataSource> relatedLocationDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new RoutingInputModule_ProvideRelatedLocationUseCaseFactory(module, relatedLocationDataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
