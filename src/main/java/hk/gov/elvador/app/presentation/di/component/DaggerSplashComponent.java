/*
 * Builds the object graph that fills a SplashActivity's injectable members. The Builder collects a
 * required ApplicationComponent and an optional SplashModule, and the constructor wires a chain of
 * providers once. Context, OkHttpClient, ThreadExecutor and PostExecutionThread are asked of the
 * ApplicationComponent on each get. The EkeUserDataSource, EkeUserUseCase and SplashPresenter come
 * from SplashModule and Dagger factories. Those three are wrapped in ScopedProvider, so one
 * instance of each is shared by every inject call on the same component.
 */
package hk.gov.elvador.app.presentation.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.splash.home.datasource.EkeUserDataSource;
import hk.gov.elvador.app.domain.splash.home.interactor.EkeUserUseCase;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.LanguageDependConstants_Factory;
import hk.gov.elvador.app.presentation.di.module.SplashModule;
import hk.gov.elvador.app.presentation.di.module.SplashModule_ProvideEkeUserDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.SplashModule_ProvideEkeUserUseCaseFactory;
import hk.gov.elvador.app.presentation.splash.SplashActivity;
import hk.gov.elvador.app.presentation.splash.SplashActivity_MembersInjector;
import hk.gov.elvador.app.presentation.splash.SplashPresenter;
import hk.gov.elvador.app.presentation.splash.SplashPresenter_Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Every provider field is assigned exactly once in initialize and never reassigned afterwards;
   * inject relies on them being non-null.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Context> contextProvider;

  private Provider<LanguageDependConstants> languageDependConstantsProvider;

  private Provider<EkeUserDataSource> provideEkeUserDataSourceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<EkeUserUseCase> provideEkeUserUseCaseProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Private, so only Builder.build reaches it, and build has already supplied a SplashModule and
   * checked that applicationComponent is set.
   */
  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call receives providers assigned above it. For example,
   * languageDependConstantsProvider needs contextProvider, so moving a line above its inputs would
   * hand a null provider into the graph.
   */
  private void initialize(final Builder builder) {
    this.okHttpClientProvider =
        new Factory<OkHttpClient>() {
          // Captured when this factory is created, so setting another component on the Builder
          // afterwards does not affect this provider.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public OkHttpClient get() {
            OkHttpClient provided = applicationComponent.okHttpClient();
            // Turns a null from the application component into an immediate NullPointerException
            // here instead of a failure deeper in the graph; the same check recurs in the other
            // three app-level factories.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Context get() {
            Context provided = applicationComponent.context();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Not wrapped in ScopedProvider. Because the data source below is scoped, though, it asks this
    // provider for constants only once.
    this.languageDependConstantsProvider =
        LanguageDependConstants_Factory.create(contextProvider);

    // ScopedProvider keeps the first data source built. The OkHttpClient and
    // LanguageDependConstants are therefore requested only on that first get.
    this.provideEkeUserDataSourceProvider =
        ScopedProvider.create(
            SplashModule_ProvideEkeUserDataSourceFactory.create(
                builder.splashModule, okHttpClientProvider, languageDependConstantsProvider));

    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            ThreadExecutor provided = applicationComponent.threadExecutor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            PostExecutionThread provided = applicationComponent.postExecutionThread();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Built from the scoped data source provider, so the scoped use case and every later consumer
    // see that same single data source instance.
    this.provideEkeUserUseCaseProvider =
        ScopedProvider.create(
            SplashModule_ProvideEkeUserUseCaseFactory.create(
                builder.splashModule,
                provideEkeUserDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Scoped, so injecting two activities through one component hands both the same
    // SplashPresenter; a new component gives a new presenter.
    this.splashPresenterProvider =
        ScopedProvider.create(SplashPresenter_Factory.create(provideEkeUserUseCaseProvider));

    // MembersInjectors.noOp stands in for the supertype's injector, so only SplashActivity's own
    // injectable members are set, with the presenter as the one dependency.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            MembersInjectors.noOp(), splashPresenterProvider);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Fills the activity's fields from the providers built in initialize; it constructs nothing
    // new except what unscoped providers yield.
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  public static final class Builder {
    private SplashModule splashModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * SplashModule falls back to a fresh default instance, but applicationComponent has none.
     * Forgetting it fails here with IllegalStateException rather than later at the first get.
     */
    public SplashComponent build() {
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      // Null is rejected at once, so build's own null check for splashModule only covers the
      // never-set case.
      if (splashModule == null) {
        throw new NullPointerException("splashModule");
      }
      this.splashModule = splashModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejecting null here means build's IllegalStateException can arise only when this setter
      // was never called.
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
