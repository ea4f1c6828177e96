/*
 * Builds the app-wide object graph. A Builder collects ApplicationModule and NetModule, build
 * checks them, and the constructor runs initialize once to chain the providers. Each accessor just
 * calls get on its provider, so the first call creates the object and later calls return the
 * cached one. DaggerBusRouteStopComponent and DaggerFacilityDataSourceComponent reach these
 * objects only through the four accessor methods.
 */
package hk.gov.elvador.app.presentation.di.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.ScopedProvider;

import hk.gov.elvador.app.data.executor.JobExecutor;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.UIThread;
import hk.gov.elvador.app.presentation.di.module.ApplicationModule;
import hk.gov.elvador.app.presentation.di.module.ApplicationModule_ProvideApplicationContextFactory;
import hk.gov.elvador.app.presentation.di.module.ApplicationModule_ProvidePostExecutionThreadFactory;
import hk.gov.elvador.app.presentation.di.module.ApplicationModule_ProvideThreadExecutorFactory;
import hk.gov.elvador.app.presentation.di.module.NetModule;
import hk.gov.elvador.app.presentation.di.module.NetModule_ProvideOkHttpClientFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Wiring of the application-wide bindings. Every binding is @Singleton, so each is wrapped in
 * ScopedProvider and made once per component, that is once per application.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached application context, which is also the input of the OkHttpClient factory.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * JobExecutor cached apart from the ThreadExecutor binding that wraps it; both yield the same
   * instance.
   */
  private Provider<JobExecutor> jobExecutorProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<UIThread> uIThreadProvider;

  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider must be assigned before any factory that is handed it.
   */
  private void initialize(final Builder builder) {
    // Assigned first because the OkHttpClient factory below takes this provider; swapping the two
    // would hand that factory null.
    this.provideApplicationContextProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.netModule, provideApplicationContextProvider));

    // JobExecutor and UIThread have @Inject constructors and are @Singleton themselves.
    this.jobExecutorProvider =
        ScopedProvider.create(
            new Factory<JobExecutor>() {
              @Override
              public JobExecutor get() {
                // Called at most once, since the ScopedProvider around this factory keeps its
                // first result.
                return new JobExecutor();
              }
            });

    // The first get here pulls jobExecutorProvider, which creates and caches one JobExecutor; the
    // module returns that same object, and this ScopedProvider caches it too.
    this.provideThreadExecutorProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideThreadExecutorFactory.create(
                builder.applicationModule, jobExecutorProvider));

    this.uIThreadProvider =
        ScopedProvider.create(
            new Factory<UIThread>() {
              @Override
              public UIThread get() {
                return new UIThread();
              }
            });

    // Same two-level pattern as the executor: UIThread is made once and returned as the
    // PostExecutionThread.
    this.providePostExecutionThreadProvider =
        ScopedProvider.create(
            ApplicationModule_ProvidePostExecutionThreadFactory.create(
                builder.applicationModule, uIThreadProvider));
  }

  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // Lazy: no OkHttpClient is built until the first call, which also forces the context provider.
    return provideOkHttpClientProvider.get();
  }

  @Override
  public ThreadExecutor threadExecutor() {
    return provideThreadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return providePostExecutionThreadProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetModule netModule;

    /**
     * Only reachable through builder().
     */
    private Builder() {}

    /**
     * netModule falls back to a new NetModule. applicationModule has no default, and leaving it
     * unset throws IllegalStateException.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        // Fails at build rather than at the first get, where the factories would call a null
        // module.
        throw new IllegalStateException("applicationModule must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Null is rejected at once, so a missing module shows at this call rather than inside a
      // later get.
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    public Builder netModule(NetModule netModule) {
      if (netModule == null) {
        throw new NullPointerException("netModule");
      }
      this.netModule = netModule;
      return this;
    }
  }
}
