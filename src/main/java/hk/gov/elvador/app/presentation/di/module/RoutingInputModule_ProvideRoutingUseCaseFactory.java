/*
 * Supplies a RoutingUseCase by combining a RoutingDataSource with a ThreadExecutor and a
 * PostExecutionThread through RoutingInputModule.provideRoutingUseCase. The constructor and create
 * only store the module and the three providers. Each get() asks all providers again and calls the
 * module method, so any reuse of instances across calls depends on the providers given to this
 * factory.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.routing.datasource.RoutingDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.RoutingUseCase;

import javax.inject.Provider;

public final class RoutingInputModule_ProvideRoutingUseCaseFactory
    implements Factory<RoutingUseCase> {
  private final RoutingInputModule module;

  private final Provider<RoutingDataSource> routingDataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public RoutingInputModule_ProvideRoutingUseCaseFactory(RoutingInputModule module,
      Provider<RoutingDataSource> routingDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.routingDataSourceProvider = routingDataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public RoutingUseCase get() {
    // Providers are asked in argument order: data source, executor, then post-execution thread. An
    // exception in any of them stops the call before the use case is built.
    RoutingUseCase provided = module.provideRoutingUseCase(routingDataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // A null from the module method is not allowed and fails immediately, instead of reaching
    // callers as an empty dependency.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RoutingUseCase> create(RoutingInputModule module,
      Provider<RoutingDataSource> routingDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new RoutingInputModule_ProvideRoutingUseCaseFactory(module, routingDataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
