/*
 * Supplies FacilityDataSourceUseCase instances by feeding a FacilityDataSourceDataSource, a
 * ThreadExecutor and a PostExecutionThread into
 * FacilityDataSourceModule.provideFacilityInfoUseCase. Construction only stores the module and
 * providers. Every get() pulls all three dependencies again and checks the result for null, so any
 * caching lies with whoever owns this factory.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.FacilityDataSourceDataSource;
import hk.gov.elvador.app.domain.info.interactor.FacilityDataSourceUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class FacilityDataSourceModule_ProvideFacilityInfoUseCaseFactory
    implements Factory<FacilityDataSourceUseCase> {
  private final FacilityDataSourceModule module;

  /**
   * Typed as FacilityDataSourceDataSource, the type that this module's data source factory
   * produces.
   */
  private final Provider<FacilityDataSourceDataSource> dataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public FacilityDataSourceModule_ProvideFacilityInfoUseCaseFactory(
      FacilityDataSourceModule module,
      Provider<FacilityDataSourceDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public FacilityDataSourceUseCase get() {
    // Arguments resolve in order: data source, executor, then post-execution thread.
    FacilityDataSourceUseCase fdsuc =
        module.provideFacilityInfoUseCase(
            dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // A null use case stops provision with a NullPointerException.
    if (fdsuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return fdsuc;
  }

  /**
   * Static alternative to the constructor.
   */
  public static Factory<FacilityDataSourceUseCase> create(
      FacilityDataSourceModule module,
      Provider<FacilityDataSourceDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new FacilityDataSourceModule_ProvideFacilityInfoUseCaseFactory(
        module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
