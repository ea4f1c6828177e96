/*
 * Assembles what a RoutingInputFragment needs: a LocationInputPresenterImpl driven by four use
 * cases (auto-complete, related location, routing and WsIdentify). That presenter also gets a
 * PedestrianRouteLayerPresenter by field injection. Two modules are combined: InfoMapModule
 * supplies the pedestrian-route data source, use case and layer presenter, and RoutingInputModule
 * supplies the other four data-source and use-case pairs. Every data source is built from the same
 * HTTP client and language constants. Every use case is built from its data source plus the thread
 * executor and post-execution thread taken from the ApplicationComponent. All module-provided
 * objects are cached per component, while the location-input presenter is created anew on each
 * injection.
 */
package hk.gov.elvador.app.presentation.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import hk.gov.elvador.app.domain.info.datasource.PedestrianRouteDataSource;
import hk.gov.elvador.app.domain.info.datasource.WsIdentifyDataSource;
import hk.gov.elvador.app.domain.info.interactor.PedestrianRouteUseCase;
import hk.gov.elvador.app.domain.routing.datasource.AutoCompleteDataSource;
import hk.gov.elvador.app.domain.routing.datasource.RelatedLocationDataSource;
import hk.gov.elvador.app.domain.routing.datasource.RoutingDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.AutoCompleteUseCase;
import hk.gov.elvador.app.domain.routing.interactor.RelatedLocationUseCase;
import hk.gov.elvador.app.domain.routing.interactor.RoutingUseCase;
import hk.gov.elvador.app.domain.routing.interactor.WsIdentifyUseCase;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.LanguageDependConstants_Factory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvidePedestrianRouteDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvidePedestrianRouteLayerPresenterFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvidePedestrianRouteUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideAutoCompleteFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideAutoCompleteUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideRelatedLocationFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideRelatedLocationUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideRoutingDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideRoutingUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideWsIdentifyDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideWsIdentifyUseCaseFactory;
import hk.gov.elvador.app.presentation.info.presenter.PedestrianRouteLayerPresenter;
import hk.gov.elvador.app.presentation.routing.presenter.LocationInputPresenterImpl;
import hk.gov.elvador.app.presentation.routing.presenter.LocationInputPresenterImpl_Factory;
import hk.gov.elvador.app.presentation.routing.presenter.LocationInputPresenterImpl_MembersInjector;
import hk.gov.elvador.app.presentation.routing.view.fragment.RoutingInputFragment;
import hk.gov.elvador.app.presentation.routing.view.fragment.RoutingInputFragment_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerRoutingInputComponent implements RoutingInputComponent {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Context> contextProvider;

  private Provider<LanguageDependConstants> languageDependConstantsProvider;

  private Provider<PedestrianRouteDataSource> providePedestrianRouteDataSourceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<PedestrianRouteUseCase> providePedestrianRouteUseCaseProvider;

  private Provider<PedestrianRouteLayerPresenter> providePedestrianRouteLayerPresenterProvider;

  /**
   * Fills fields of a LocationInputPresenterImpl after its constructor runs. It is handed to the
   * presenter factory, so every presenter built there also receives the layer presenter.
   */
  private MembersInjector<LocationInputPresenterImpl> locationInputPresenterImplMembersInjector;

  private Provider<AutoCompleteDataSource> provideAutoCompleteProvider;

  private Provider<AutoCompleteUseCase> provideAutoCompleteUseCaseProvider;

  private Provider<RelatedLocationDataSource> provideRelatedLocationProvider;

  private Provider<RelatedLocationUseCase> provideRelatedLocationUseCaseProvider;

  private Provider<RoutingDataSource> provideRoutingDataSourceProvider;

  private Provider<RoutingUseCase> provideRoutingUseCaseProvider;

  private Provider<WsIdentifyDataSource> provideWsIdentifyDataSourceProvider;

  private Provider<WsIdentifyUseCase> provideWsIdentifyUseCaseProvider;

  /**
   * Not cached, unlike every module-provided provider above it.
   */
  private Provider<LocationInputPresenterImpl> locationInputPresenterImplProvider;

  private MembersInjector<RoutingInputFragment> routingInputFragmentMembersInjector;

  private DaggerRoutingInputComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Asks the ApplicationComponent on each get() without caching. A null client is turned into a
    // NullPointerException at lookup time.
    this.okHttpClientProvider =
        new Factory<OkHttpClient>() {
          // Copied from the builder when initialize() runs, so later changes to the builder are
          // not seen here.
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

    // Not wrapped in ScopedProvider. Every data source below pulls the constants through this one
    // provider, but this component does not cache them.
    this.languageDependConstantsProvider =
        LanguageDependConstants_Factory.create(contextProvider);

    // The pedestrian-route objects come from infoMapModule, the rest from routingInputModule.
    // Builder.build() guarantees both are non-null before this runs.
    this.providePedestrianRouteDataSourceProvider =
        ScopedProvider.create(
            InfoMapModule_ProvidePedestrianRouteDataSourceFactory.create(
                builder.infoMapModule,
                okHttpClientProvider,
                languageDependConstantsProvider));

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

    // Cached, and built from the pedestrian-route data source plus the two executor providers, all
    // assigned above.
    this.providePedestrianRouteUseCaseProvider =
        ScopedProvider.create(
            InfoMapModule_ProvidePedestrianRouteUseCaseFactory.create(
                builder.infoMapModule, providePedestrianRouteDataSourceProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Cached, so every LocationInputPresenterImpl this component creates receives the same
    // PedestrianRouteLayerPresenter, even though each presenter is a new object.
    this.providePedestrianRouteLayerPresenterProvider =
        ScopedProvider.create(
            InfoMapModule_ProvidePedestrianRouteLayerPresenterFactory.create(
                builder.infoMapModule, providePedestrianRouteUseCaseProvider));

    // Must be assigned before locationInputPresenterImplProvider below, which keeps this field's
    // value when it is created. With the order swapped, that factory would receive null.
    this.locationInputPresenterImplMembersInjector =
        LocationInputPresenterImpl_MembersInjector.create(
            providePedestrianRouteLayerPresenterProvider);

    // The four RoutingInputModule chains below follow one pattern. First comes a cached data
    // source built from the client and language constants. Then comes a cached use case built from
    // that data source and the two executors. Each data source provider is read only by its own
    // use case.
    this.provideAutoCompleteProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideAutoCompleteFactory.create(
                builder.routingInputModule, okHttpClientProvider, languageDependConstantsProvider));

    this.provideAutoCompleteUseCaseProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideAutoCompleteUseCaseFactory.create(
                builder.routingInputModule,
                provideAutoCompleteProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideRelatedLocationProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideRelatedLocationFactory.create(
                builder.routingInputModule, okHttpClientProvider, languageDependConstantsProvider));

    // Same pattern as the auto-complete pair: the related-location data source above is passed in
    // with the shared executors.
    this.provideRelatedLocationUseCaseProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideRelatedLocationUseCaseFactory.create(
                builder.routingInputModule,
                provideRelatedLocationProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideRoutingDataSourceProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideRoutingDataSourceFactory.create(
                builder.routingInputModule, okHttpClientProvider, languageDependConstantsProvider));

    // Uses the routing data source assigned just above. Moving this before that assignment would
    // pass null.
    this.provideRoutingUseCaseProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideRoutingUseCaseFactory.create(
                builder.routingInputModule,
                provideRoutingDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideWsIdentifyDataSourceProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideWsIdentifyDataSourceFactory.create(
                builder.routingInputModule, okHttpClientProvider, languageDependConstantsProvider));

    // The last of the four pairs. All four use-case providers must exist before the presenter
    // factory below is created.
    this.provideWsIdentifyUseCaseProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideWsIdentifyUseCaseFactory.create(
                builder.routingInputModule,
                provideWsIdentifyDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Unscoped, so each get() constructs a new presenter from the four cached use cases. It then
    // runs the members injector on it, so the layer-presenter field is already set when the
    // presenter is returned.
    this.locationInputPresenterImplProvider =
        LocationInputPresenterImpl_Factory.create(
            locationInputPresenterImplMembersInjector,
            provideAutoCompleteUseCaseProvider,
            provideRelatedLocationUseCaseProvider,
            provideRoutingUseCaseProvider,
            provideWsIdentifyUseCaseProvider);

    // The no-op injector passed first stands for the fragment's superclass, so only
    // RoutingInputFragment's own members are injected, with a fresh presenter each time.
    this.routingInputFragmentMembersInjector =
        RoutingInputFragment_MembersInjector.create(
            MembersInjectors.noOp(), locationInputPresenterImplProvider);
  }

  @Override
  public void inject(RoutingInputFragment fragment) {
    // Each call gives the fragment a new LocationInputPresenterImpl. The use cases, data sources
    // and layer presenter behind it are the ones this component has already cached.
    routingInputFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RoutingInputModule routingInputModule;

    private InfoMapModule infoMapModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both modules fall back to default instances stored on the builder, so later build() calls
     * reuse them. Only the ApplicationComponent is mandatory, and its absence is reported as
     * IllegalStateException. Each build() yields a component with its own caches.
     */
    public RoutingInputComponent build() {
      if (routingInputModule == null) {
        this.routingInputModule = new RoutingInputModule();
      }
      if (infoMapModule == null) {
        this.infoMapModule = new InfoMapModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerRoutingInputComponent(this);
    }

    /**
     * Null is rejected immediately rather than at build time, so the module can be replaced but
     * not cleared.
     */
    public Builder routingInputModule(RoutingInputModule routingInputModule) {
      if (routingInputModule == null) {
        throw new NullPointerException("routingInputModule");
      }
      this.routingInputModule = routingInputModule;
      return this;
    }

    /**
     * Same null rule as the routing module setter. This module only feeds the pedestrian-route
     * chain and the layer presenter.
     */
    public Builder infoMapModule(InfoMapModule infoMapModule) {
      if (infoMapModule == null) {
        throw new NullPointerException("infoMapModule");
      }
      this.infoMapModule = infoMapModule;
      return this;
    }

    /**
     * This one ApplicationComponent supplies the client, context and executors for both module
     * chains, and it must be set before build().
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
