/*
 * Supplies the GovNotificationUseCase binding to Dagger. Each get() pulls a data source, a
 * ThreadExecutor and a PostExecutionThread from their providers and hands them to
 * GovNotificationModule.provideAutoCompleteUseCase, then rejects a null result. The module and
 * providers are fixed at construction. The factory keeps no instance of its own, so every get()
 * call asks the module again.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.GovNotificationDataSource;
import hk.gov.elvador.app.domain.info.interactor.GovNotificationUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class GovNotificationModule_ProvideAutoCompleteUseCaseFactory implements Factory<GovNotificationUseCase> {
  /**
   * Module instance whose method builds the use case; any state it holds is shared by every get()
   * call.
   */
  private final GovNotificationModule module;

  private final Provider<GovNotificationDataSource> govNotificationDataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public GovNotificationModule_ProvideAutoCompleteUseCaseFactory(GovNotificationModule module,
      Provider<GovNotificationDataSource> govNotificationDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {  
    this.module = module;
    this.govNotificationDataSourceProvider = govNotificationDataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override 
  public GovNotificationUseCase get() {  
    // Java evaluates the three provider calls left to right, so the data source is requested
    // before the executor and the UI thread. If any of them throws, the module is never called.
    GovNotificationUseCase gnuc = module.provideAutoCompleteUseCase(govNotificationDataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    if (gnuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return gnuc;
  }

  public static Factory<GovNotificationUseCase> create(GovNotificationModule module, Provider<GovNotificationDataSource> govNotificationDataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {  
    return new GovNotificationModule_ProvideAutoCompleteUseCaseFactory(module, govNotificationDataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
