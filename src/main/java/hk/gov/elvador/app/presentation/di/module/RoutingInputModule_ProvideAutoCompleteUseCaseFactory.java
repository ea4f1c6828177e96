/*
 * Supplies an AutoCompleteUseCase by handing three values to
 * RoutingInputModule.provideAutoCompleteUseCase: an AutoCompleteDataSource, a ThreadExecutor that
 * runs the work, and a PostExecutionThread that receives the results. This factory keeps no
 * instance of its own. Every get() asks all three providers again and calls the module method, so
 * whether instances are shared depends entirely on the providers passed to create or the
 * constructor.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.routing.datasource.AutoCompleteDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.AutoCompleteUseCase;

import javax.inject.Provider;

public final class RoutingInputModule_ProvideAutoCompleteUseCaseFactory
    implements Factory<AutoCompleteUseCase> {
  private final RoutingInputModule module;

  private final Provider<AutoCompleteDataSource> autoCompleteDataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public RoutingInputModule_ProvideAutoCompleteUseCaseFactory(RoutingInputModule module,
      Provider<AutoCompleteDataSource> autoCompleteDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.autoCompleteDataSourceProvider = autoCompleteDataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public AutoCompleteUseCase get() {
    // The providers are asked in parameter order: data source, then executor, then post-execution
    // thread. An exception from any of them ends the call before the module method runs.
    AutoCompleteUseCase provided = module.provideAutoCompleteUseCase(autoCompleteDataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // A null from the module method fails here, at injection time, instead of later wherever the
    // use case is first used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * This is a static entry point that does the same as the constructor. It calls no provider, so
   * it can be used while the providers are still being wired up.
   */
  public static Factory<AutoCompleteUseCase> create(RoutingInputModule module,
      Provider<AutoCompleteDataSource> autoCompleteDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new RoutingInputModule_ProvideAutoCompleteUseCaseFactory(module, autoCompleteDataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
