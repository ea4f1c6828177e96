/*
 * Adapts ApplicationModule.provideThreadExecutor to Dagger's Factory: each get obtains a
 * JobExecutor from the given provider and passes it to the module.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.data.executor.JobExecutor;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import javax.inject.Provider;

/**
 * Turns a JobExecutor into the ThreadExecutor binding via the module. Nothing is cached here.
 */
public final class ApplicationModule_ProvideThreadExecutorFactory
    implements Factory<ThreadExecutor> {
  private final ApplicationModule module;
  private final Provider<JobExecutor> jobExecutorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(
      ApplicationModule module, Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // With DaggerApplicationComponent, jobExecutorProvider is scoped, so this receives the same
    // JobExecutor on every call.
    ThreadExecutor provided = module.provideThreadExecutor(jobExecutorProvider.get());
    // The module returns its argument, so this only fires if the executor provider yields null.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ThreadExecutor> create(
      ApplicationModule module, Provider<JobExecutor> jobExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, jobExecutorProvider);
  }
}
