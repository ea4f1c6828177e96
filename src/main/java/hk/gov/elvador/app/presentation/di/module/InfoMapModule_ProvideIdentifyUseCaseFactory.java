/*
 * Produces IdentifyUseCase by passing the IdentifyDataSource, ThreadExecutor and
 * PostExecutionThread from its providers to InfoMapModule.provideIdentifyUseCase, which wraps them
 * in a new use case. The factory stores only its inputs, so every get() repeats the module call. A
 * null result raises NullPointerException.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.IdentifyDataSource;
import hk.gov.elvador.app.domain.info.interactor.IdentifyUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class InfoMapModule_ProvideIdentifyUseCaseFactory implements Factory<IdentifyUseCase> {
  private final InfoMapModule module;

  /**
   * It is requested inside get(), not in the constructor, so building this factory does not build
   * the data source.
   */
  private final Provider<IdentifyDataSource> dataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public InfoMapModule_ProvideIdentifyUseCaseFactory(InfoMapModule module,
      Provider<IdentifyDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {  
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override 
  public IdentifyUseCase get() {  
    IdentifyUseCase iuc = module.provideIdentifyUseCase(dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    if (iuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return iuc;
  }

  /**
   * Same as the constructor; the four arguments follow its order: module, data source, executor,
   * UI thread provider.
   */
  public static Factory<IdentifyUseCase> create(InfoMapModule module, Provider<IdentifyDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {  
    return new InfoMapModule_ProvideIdentifyUseCaseFactory(module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
