/*
 * Creates a CurrentWeatherUseCase by resolving a CurrentWeatherDataSource, a ThreadExecutor and a
 * PostExecutionThread from providers and passing them to
 * CurrentWeatherModule.provideCurrentWeatherUseCase. The providers are fixed at construction and
 * each get() queries them again, so the result is only as shared as those providers make it.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.CurrentWeatherDataSource;
import hk.gov.elvador.app.domain.info.interactor.CurrentWeatherUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class CurrentWeatherModule_ProvideCurrentWeatherUseCaseFactory
    implements Factory<CurrentWeatherUseCase> {
  private final CurrentWeatherModule module;

  /**
   * Supplies the data source argument, typed as CurrentWeatherDataSource, which is the same type
   * CurrentWeatherModule.provideCurrentWeatherDataSource returns.
   */
  private final Provider<CurrentWeatherDataSource> dataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public CurrentWeatherModule_ProvideCurrentWeatherUseCaseFactory(
      CurrentWeatherModule module,
      Provider<CurrentWeatherDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public CurrentWeatherUseCase get() {
    // All three providers are queried before the module runs, in parameter order.
    CurrentWeatherUseCase cwuc =
        module.provideCurrentWeatherUseCase(
            dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // A null use case is turned into a NullPointerException.
    if (cwuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cwuc;
  }

  /**
   * Equivalent to calling the constructor with the same four arguments.
   */
  public static Factory<CurrentWeatherUseCase> create(
      CurrentWeatherModule module,
      Provider<CurrentWeatherDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new CurrentWeatherModule_ProvideCurrentWeatherUseCaseFactory(
        module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
