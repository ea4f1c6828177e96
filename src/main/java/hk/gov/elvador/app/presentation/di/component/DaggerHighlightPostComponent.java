/*
 * Wires a HomeFragment to a home presenter backed by a highlight-post use case. Application-wide
 * objects come from the ApplicationComponent set on the builder. The HighlightPostModule turns the
 * HTTP client and language constants into a HighlightPostDataSource. It also exposes a
 * HighlightPostUseCase, built from that source and the two executors, as the general UseCase type.
 * The presenter is built from that UseCase and is cached too, so every HomeFragment injected
 * through one component instance shares a single presenter.
 */
package hk.gov.elvador.app.presentation.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import hk.gov.elvador.app.domain.home.datasource.HighlightPostDataSource;
import hk.gov.elvador.app.domain.home.interactor.HighlightPostUseCase;
import hk.gov.elvador.app.domain.home.interactor.HighlightPostUseCase_Factory;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.LanguageDependConstants_Factory;
import hk.gov.elvador.app.presentation.di.module.HighlightPostModule;
import hk.gov.elvador.app.presentation.di.module.HighlightPostModule_ProvideHighlightPostFactory;
import hk.gov.elvador.app.presentation.di.module.HighlightPostModule_ProvideHighlightPostUseCaseFactory;
import hk.gov.elvador.app.presentation.home.presenter.HomePresenterImpl;
import hk.gov.elvador.app.presentation.home.presenter.HomePresenterImpl_Factory;
import hk.gov.elvador.app.presentation.home.view.HomeFragment;
import hk.gov.elvador.app.presentation.home.view.HomeFragment_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerHighlightPostComponent implements HighlightPostComponent {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Context> contextProvider;

  private Provider<LanguageDependConstants> languageDependConstantsProvider;

  private Provider<HighlightPostDataSource> provideHighlightPostProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<HighlightPostUseCase> highlightPostUseCaseProvider;

  private Provider<UseCase> provideHighlightPostUseCaseProvider;

  private Provider<HomePresenterImpl> homePresenterImplProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHighlightPostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Asks the ApplicationComponent on every get(). A null answer is reported as a
    // NullPointerException here, at lookup time.
    this.okHttpClientProvider =
        new Factory<OkHttpClient>() {
          // Captured from the builder when initialize() runs. Later changes to the builder do not
          // reach this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OkHttpClient get() {
            OkHttpClient result = applicationComponent.okHttpClient();
            if (result == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };

    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            Context result = applicationComponent.context();
            if (result == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };

    // Not cached by this component, so each dependent asking for constants gets what the factory
    // produces on that call.
    this.languageDependConstantsProvider =
        LanguageDependConstants_Factory.create(contextProvider);

    // ScopedProvider keeps the first data source it builds, so every use of it within this
    // component shares one instance. The client and constants providers are assigned just above,
    // and their values at this moment are what the factory keeps.
    this.provideHighlightPostProvider =
        ScopedProvider.create(
            HighlightPostModule_ProvideHighlightPostFactory.create(
                builder.highlightPostModule, okHttpClientProvider, languageDependConstantsProvider));

    // Like the other delegating providers here, this does not cache and rethrows a null executor
    // as NullPointerException.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            ThreadExecutor result = applicationComponent.threadExecutor();
            if (result == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };

    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            PostExecutionThread result = applicationComponent.postExecutionThread();
            if (result == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };

    // This provider is not cached and builds a new HighlightPostUseCase on each get(). The no-op
    // injector means nothing on the UseCase superclass is injected after construction. Caching
    // happens one step later, in the provider that wraps this one.
    this.highlightPostUseCaseProvider =
        HighlightPostUseCase_Factory.create(
            MembersInjectors.<UseCase>noOp(),
            provideHighlightPostProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The module method receives the concrete use-case provider and hands its result out as the
    // general UseCase type, cached per component. Nothing else here reads the concrete provider,
    // so this is the only route to a HighlightPostUseCase.
    this.provideHighlightPostUseCaseProvider =
        ScopedProvider.create(
            HighlightPostModule_ProvideHighlightPostUseCaseFactory.create(
                builder.highlightPostModule, highlightPostUseCaseProvider));

    // Scoped, so the first HomeFragment injected creates the presenter and later fragments get
    // that same instance. Any state the presenter keeps is therefore shared between them.
    this.homePresenterImplProvider =
        ScopedProvider.create(
            HomePresenterImpl_Factory.create(provideHighlightPostUseCaseProvider));

    // The no-op injector passed first stands for the fragment's superclass, so only HomeFragment's
    // own members are injected, from the cached presenter provider.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            MembersInjectors.noOp(), homePresenterImplProvider);
  }

  @Override
  public void inject(HomeFragment activity) {
    homeFragmentMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private HighlightPostModule highlightPostModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module falls back to a default instance, but the ApplicationComponent must be given.
     * Each build() call makes a new component with its own cached presenter and use case, so
     * fragments injected through different components do not share them.
     */
    public HighlightPostComponent build() {
      if (highlightPostModule == null) {
        this.highlightPostModule = new HighlightPostModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerHighlightPostComponent(this);
    }

    /**
     * Null is rejected immediately, so a module once set can be replaced but not cleared.
     */
    public Builder highlightPostModule(HighlightPostModule highlightPostModule) {
      if (highlightPostModule == null) {
        throw new NullPointerException("highlightPostModule");
      }
      this.highlightPostModule = highlightPostModule;
      return this;
    }

    /**
     * Required before build(). Its value is read once during initialize(), and later calls to this
     * setter only affect components built afterwards.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
