/*
 * Supplies a SwitchBoxUseCase. It takes a SwitchBoxDataSource, a ThreadExecutor and a
 * PostExecutionThread from their providers and passes them in that order to InfoMapModule's
 * provideSwitchBoxUseCase. Because nothing is cached here, every get() repeats the three lookups
 * and the module call.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.SwitchBoxDataSource;
import hk.gov.elvador.app.domain.info.interactor.SwitchBoxUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class InfoMapModule_ProvideSwitchBoxUseCaseFactory implements Factory<SwitchBoxUseCase> {
  private final InfoMapModule module;
  private final Provider<SwitchBoxDataSource> dataSourceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  /**
   * Supplies the PostExecutionThread that is given to the module as the last argument.
   */
  private final Provider<PostExecutionThread> uiThreadProvider;

  public InfoMapModule_ProvideSwitchBoxUseCaseFactory(InfoMapModule module, Provider<SwitchBoxDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override public SwitchBoxUseCase get() {
    SwitchBoxUseCase switchBoxUseCase = module.provideSwitchBoxUseCase(dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // Turns a null use case from the module into a NullPointerException, so no null reaches the
    // injection site.
    if (switchBoxUseCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return switchBoxUseCase;
  }

  /**
   * Static creation path that keeps the module and three providers and resolves none of them until
   * get().
   */
  public static Factory<SwitchBoxUseCase> create(InfoMapModule module, Provider<SwitchBoxDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {
    return new InfoMapModule_ProvideSwitchBoxUseCaseFactory(module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
