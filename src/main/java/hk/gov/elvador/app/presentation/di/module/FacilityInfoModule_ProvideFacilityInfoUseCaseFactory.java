/*
 * Produces FacilityInfoUseCase objects by resolving a FacilityInfoDataSource, a ThreadExecutor and
 * a PostExecutionThread and passing them to FacilityInfoModule.provideFacilityInfoUseCase.
 * Providers are captured once at construction and queried again on each get(), which also checks
 * that the module returned non-null.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.FacilityInfoDataSource;
import hk.gov.elvador.app.domain.info.interactor.FacilityInfoUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class FacilityInfoModule_ProvideFacilityInfoUseCaseFactory
    implements Factory<FacilityInfoUseCase> {
  private final FacilityInfoModule module;

  /**
   * Expected to deliver the FacilityInfoDataSource type produced by
   * FacilityInfoModule.provideFacilityInfoDataSource.
   */
  private final Provider<FacilityInfoDataSource> dataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public FacilityInfoModule_ProvideFacilityInfoUseCaseFactory(
      FacilityInfoModule module,
      Provider<FacilityInfoDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public FacilityInfoUseCase get() {
    // The three provider calls run first, left to right, and then the module builds the use case.
    // An exception from any provider skips the module call.
    FacilityInfoUseCase fiuc =
        module.provideFacilityInfoUseCase(
            dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // A null from the module becomes a NullPointerException here.
    if (fiuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return fiuc;
  }

  /**
   * Static factory matching the constructor's arguments.
   */
  public static Factory<FacilityInfoUseCase> create(
      FacilityInfoModule module,
      Provider<FacilityInfoDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {
    return new FacilityInfoModule_ProvideFacilityInfoUseCaseFactory(
        module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
