/*
 * Produces SpecialTrafficNewsUseCase for Dagger by passing the SpecialTrafficNewsDataSource,
 * ThreadExecutor and PostExecutionThread from its providers to
 * GovNotificationModule.provideSpecialTrafficNewsUseCase. The factory holds only the references it
 * is given. Each get() call therefore builds the use case again through the module, and throws
 * NullPointerException if the module yields null.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.SpecialTrafficNewsDataSource;
import hk.gov.elvador.app.domain.info.interactor.SpecialTrafficNewsUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

public final class GovNotificationModule_ProvideSpecialTrafficNewsUseCaseFactory implements Factory<SpecialTrafficNewsUseCase> {
  private final GovNotificationModule module;

  /**
   * Source of the news data handed to the use case; it is requested on each get(), before the two
   * thread dependencies.
   */
  private final Provider<SpecialTrafficNewsDataSource> specialTrafficNewsDataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> uiThreadProvider;

  public GovNotificationModule_ProvideSpecialTrafficNewsUseCaseFactory(GovNotificationModule module,
      Provider<SpecialTrafficNewsDataSource> specialTrafficNewsDataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> uiThreadProvider) {  
    this.module = module;
    this.specialTrafficNewsDataSourceProvider = specialTrafficNewsDataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override 
  public SpecialTrafficNewsUseCase get() {  
    SpecialTrafficNewsUseCase stnuc = module.provideSpecialTrafficNewsUseCase(specialTrafficNewsDataSourceProvider.get(), threadExecutorProvider.get(), uiThreadProvider.get());
    if (stnuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return stnuc;
  }

  /**
   * Equivalent to calling the public constructor with the same arguments. Nothing is resolved
   * until get() runs, so a provider that cannot supply its object fails only then.
   */
  public static Factory<SpecialTrafficNewsUseCase> create(GovNotificationModule module, Provider<SpecialTrafficNewsDataSource> specialTrafficNewsDataSourceProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> uiThreadProvider) {  
    return new GovNotificationModule_ProvideSpecialTrafficNewsUseCaseFactory(module, specialTrafficNewsDataSourceProvider, threadExecutorProvider, uiThreadProvider);
  }
}
