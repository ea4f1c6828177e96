package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.splash.home.datasource.EkeUserDataSource;
import hk.gov.elvador.app.domain.splash.home.interactor.EkeUserUseCase;

import javax.inject.Provider;

/**
 * Supplies an EkeUserUseCase by handing an EkeUserDataSource, a ThreadExecutor and a
 * PostExecutionThread to SplashModule.provideEkeUserUseCase, which builds the use case from those
 * three values. The constructor and create only store the module and the providers. Every get()
 * asks each provider again before calling the module method, so any reuse of the data source
 * depends on the provider passed in, not on this class.
 */
public final class SplashModule_ProvideEkeUserUseCaseFactory
    implements Factory<EkeUserUseCase> {
  private final SplashModule module;

  private final Provider<EkeUserDataSource> dataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public SplashModule_ProvideEkeUserUseCaseFactory(SplashModule module,
      Provider<EkeUserDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public EkeUserUseCase get() {
    // Providers are asked in parameter order: data source, executor, then post-execution thread.
    // An exception from any of them prevents the use case from being built.
    EkeUserUseCase provided = module.provideEkeUserUseCase(dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // Treating null as an error here means injected consumers can use the use case without
    // checking for null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EkeUserUseCase> create(SplashModule module,
      Provider<EkeUserDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new SplashModule_ProvideEkeUserUseCaseFactory(module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
