/*
 * Supplies a WsIdentifyUseCase by giving RoutingInputModule.provideWsIdentifyUseCase three values:
 * a WsIdentifyDataSource, a ThreadExecutor and a PostExecutionThread. The constructor and the
 * static create only store the module and providers. Every get() asks all three providers again
 * and calls the module method, so any sharing of instances comes from the providers passed in.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.WsIdentifyDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.WsIdentifyUseCase;

import javax.inject.Provider;

public final class RoutingInputModule_ProvideWsIdentifyUseCaseFactory
    implements Factory<WsIdentifyUseCase> {
  private final RoutingInputModule module;

  private final Provider<WsIdentifyDataSource> dataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public RoutingInputModule_ProvideWsIdentifyUseCaseFactory(RoutingInputModule module,
      Provider<WsIdentifyDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public WsIdentifyUseCase get() {
    // Arguments are fetched left to right: data source, executor, then post-execution thread. An
    // exception in an earlier provider means the later ones are never asked.
    WsIdentifyUseCase provided = module.provideWsIdentifyUseCase(dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // Rejecting null here makes a missing use case fail at injection time instead of at first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WsIdentifyUseCase> create(RoutingInputModule module,
      Provider<WsIdentifyDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new RoutingInputModule_ProvideWsIdentifyUseCaseFactory(module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
