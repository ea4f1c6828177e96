/*
 * Supplies a NearestFacilityUseCase to the Dagger graph. It takes a
 * NearestFacilityWithTypeDataSource, a ThreadExecutor and a PostExecutionThread from their
 * providers and passes them to InfoMapModule's provideNearestFacilityWithTypeUseCase. No instance
 * is cached here, so every get() repeats the three provider lookups and the module call.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.NearestFacilityWithTypeDataSource;
import hk.gov.elvador.app.domain.info.interactor.NearestFacilityUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class InfoMapModule_ProvideNearestFacilityWithTypeUseCaseFactory implements Factory<NearestFacilityUseCase> {
  private final InfoMapModule module;
  private final Provider<NearestFacilityWithTypeDataSource> dataSourceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  /**
   * Supplies the PostExecutionThread that is passed as the last argument to the module method.
   */
  private final Provider<PostExecutionThread> uiThreadProvider;

  public InfoMapModule_ProvideNearestFacilityWithTypeUseCaseFactory(InfoMapModule module, Provider<NearestFacilityWithTypeDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override public NearestFacilityUseCase get() {
    NearestFacilityUseCase nfuc = module.provideNearestFacilityWithTypeUseCase(dataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    // A null result from the module method fails here with a NullPointerException instead of being
    // injected, so the module method must return a non-null use case.
    if (nfuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return nfuc;
  }

  /**
   * Static entry point that only stores the module and the three providers without calling any of
   * them. Nothing is built until get() runs.
   */
  public static Factory<NearestFacilityUseCase> create(InfoMapModule module, Provider<NearestFacilityWithTypeDataSource> dataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {
    return new InfoMapModule_ProvideNearestFacilityWithTypeUseCaseFactory(module, dataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
