/*
 * Builds the object graph for the bus route list and stop screens. The Builder supplies the two
 * modules, defaulting them when unset, and a required ApplicationComponent; initialize then chains
 * the providers once. The four app-wide objects are fetched from ApplicationComponent on each get,
 * data sources and use cases are cached per component, and presenters are not cached here. The two
 * inject methods hand fragments to members injectors that set their presenters.
 */
package hk.gov.elvador.app.presentation.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import hk.gov.elvador.app.domain.info.datasource.NearestFacilityWithTypeDataSource;
import hk.gov.elvador.app.domain.info.datasource.QueryTaskDataSource;
import hk.gov.elvador.app.domain.info.interactor.BusStopQueryUseCase;
import hk.gov.elvador.app.domain.info.interactor.NearestFacilityUseCase;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.LanguageDependConstants_Factory;
import hk.gov.elvador.app.presentation.di.module.BusRouteStopModule;
import hk.gov.elvador.app.presentation.di.module.BusRouteStopModule_ProvideBusRouteDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.BusRouteStopModule_ProvideBusRouteQueryUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.BusRouteStopModule_ProvideBusStopQueryUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvideNearestFacilityWithTypeDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvideNearestFacilityWithTypeUseCaseFactory;
import hk.gov.elvador.app.presentation.info.presenter.BusRouteStopPresenterImpl;
import hk.gov.elvador.app.presentation.info.presenter.BusRouteStopPresenterImpl_Factory;
import hk.gov.elvador.app.presentation.info.presenter.IdentifyFacilityLayerPresenterImpl;
import hk.gov.elvador.app.presentation.info.presenter.IdentifyFacilityLayerPresenterImpl_Factory;
import hk.gov.elvador.app.presentation.info.view.BusRouteListFragment;
import hk.gov.elvador.app.presentation.info.view.BusRouteListFragment_MembersInjector;
import hk.gov.elvador.app.presentation.info.view.BusRouteStopFragment;
import hk.gov.elvador.app.presentation.info.view.BusRouteStopFragment_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Wiring for the bus route list and stop screens, from what ApplicationComponent exposes plus
 * BusRouteStopModule and InfoMapModule.
 */
public final class DaggerBusRouteStopComponent implements BusRouteStopComponent {
  /**
   * Bridge to ApplicationComponent.okHttpClient(); only the nearest facility data source uses it.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Context> contextProvider;

  /**
   * Not scoped here, so this component keeps no LanguageDependConstants instance of its own.
   */
  private Provider<LanguageDependConstants> languageDependConstantsProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * With DaggerApplicationComponent this yields the UIThread singleton; all three use cases
   * receive it.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<QueryTaskDataSource> provideBusRouteDataSourceProvider;

  /**
   * Used only by the list screen's presenter.
   */
  private Provider<QueryTaskUseCase> provideBusRouteQueryUseCaseProvider;

  private Provider<NearestFacilityWithTypeDataSource>
      provideNearestFacilityWithTypeDataSourceProvider;

  private Provider<NearestFacilityUseCase> provideNearestFacilityWithTypeUseCaseProvider;

  /**
   * This component caches no presenter, so each list fragment injection asks the factory again.
   */
  private Provider<IdentifyFacilityLayerPresenterImpl> identifyFacilityLayerPresenterImplProvider;

  private MembersInjector<BusRouteListFragment> busRouteListFragmentMembersInjector;

  /**
   * Used only by BusRouteStopPresenterImpl.
   */
  private Provider<BusStopQueryUseCase> provideBusStopQueryUseCaseProvider;

  private Provider<BusRouteStopPresenterImpl> busRouteStopPresenterImplProvider;

  /**
   * Sets BusRouteStopFragment's members from busRouteStopPresenterImplProvider.
   */
  private MembersInjector<BusRouteStopFragment> busRouteStopFragmentMembersInjector;

  private DaggerBusRouteStopComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point; the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider must be assigned before any factory that is handed it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.okHttpClientProvider =
        new Factory<OkHttpClient>() {
          // Captured once when initialize runs; build has already rejected a null
          // applicationComponent.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OkHttpClient get() {
            // Delegates on every get without caching; with DaggerApplicationComponent the same
            // scoped client comes back each time.
            OkHttpClient provided = applicationComponent.okHttpClient();
            if (provided == null) {
              // Turns a null from the application component into an immediate error instead of
              // injecting null.
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same bridge as okHttpClientProvider, for the context that LanguageDependConstants is built
    // from.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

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

    // Takes contextProvider, so it must be assigned after it.
    this.languageDependConstantsProvider =
        LanguageDependConstants_Factory.create(contextProvider);

    // The executor bridges feed all three use cases, so they come before the first use case below.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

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
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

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

    // One QueryTaskDataSource per component, shared by both query use cases.
    this.provideBusRouteDataSourceProvider =
        ScopedProvider.create(
            BusRouteStopModule_ProvideBusRouteDataSourceFactory.create(
                builder.busRouteStopModule, languageDependConstantsProvider));

    // Cached per component: every BusRouteListFragment presenter built here shares one query use
    // case.
    this.provideBusRouteQueryUseCaseProvider =
        ScopedProvider.create(
            BusRouteStopModule_ProvideBusRouteQueryUseCaseFactory.create(
                builder.busRouteStopModule,
                provideBusRouteDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Needs both the OkHttpClient bridge and the constants, assigned above; it is cached, so all
    // presenters share one data source.
    this.provideNearestFacilityWithTypeDataSourceProvider =
        ScopedProvider.create(
            InfoMapModule_ProvideNearestFacilityWithTypeDataSourceFactory.create(
                builder.infoMapModule, okHttpClientProvider, languageDependConstantsProvider));

    // Needs the nearest facility data source plus the executor bridges; cached per component.
    this.provideNearestFacilityWithTypeUseCaseProvider =
        ScopedProvider.create(
            InfoMapModule_ProvideNearestFacilityWithTypeUseCaseFactory.create(
                builder.infoMapModule,
                provideNearestFacilityWithTypeDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Both of its inputs come from ScopedProviders, so every presenter this component builds holds
    // the same two use cases.
    this.identifyFacilityLayerPresenterImplProvider =
        IdentifyFacilityLayerPresenterImpl_Factory.create(
            provideBusRouteQueryUseCaseProvider, provideNearestFacilityWithTypeUseCaseProvider);

    // noOp stands for the supertype members, so nothing is injected for them.
    this.busRouteListFragmentMembersInjector =
        BusRouteListFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            identifyFacilityLayerPresenterImplProvider);

    // Assigned after the list screen's bindings, yet still after its data source, which is all it
    // needs beyond the executor bridges.
    this.provideBusStopQueryUseCaseProvider =
        ScopedProvider.create(
            BusRouteStopModule_ProvideBusStopQueryUseCaseFactory.create(
                builder.busRouteStopModule,
                provideBusRouteDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Depends only on the stop query use case; not cached, like the list presenter.
    this.busRouteStopPresenterImplProvider =
        BusRouteStopPresenterImpl_Factory.create(provideBusStopQueryUseCaseProvider);

    this.busRouteStopFragmentMembersInjector =
        BusRouteStopFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            busRouteStopPresenterImplProvider);
  }

  @Override
  public void inject(BusRouteListFragment busRouteListFragment) {
    // Uses the injectors built once in initialize; calling it twice on one fragment reassigns its
    // members.
    busRouteListFragmentMembersInjector.injectMembers(busRouteListFragment);
  }

  @Override
  public void inject(BusRouteStopFragment busRouteStopFragment) {
    // Same as the list inject, for the stop fragment and its presenter.
    busRouteStopFragmentMembersInjector.injectMembers(busRouteStopFragment);
  }

  public static final class Builder {
    private BusRouteStopModule busRouteStopModule;

    private InfoMapModule infoMapModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Unset modules default to new instances; applicationComponent has no default.
     */
    public BusRouteStopComponent build() {
      if (busRouteStopModule == null) {
        this.busRouteStopModule = new BusRouteStopModule();
      }
      if (infoMapModule == null) {
        this.infoMapModule = new InfoMapModule();
      }
      if (applicationComponent == null) {
        // Otherwise the bridges would capture null and fail only on their first get.
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerBusRouteStopComponent(this);
    }

    public Builder busRouteStopModule(BusRouteStopModule busRouteStopModule) {
      // Rejects null at the call, so build never sees an explicitly nulled module.
      if (busRouteStopModule == null) {
        throw new NullPointerException("busRouteStopModule");
      }
      this.busRouteStopModule = busRouteStopModule;
      return this;
    }

    public Builder infoMapModule(InfoMapModule infoMapModule) {
      if (infoMapModule == null) {
        throw new NullPointerException("infoMapModule");
      }
      this.infoMapModule = infoMapModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Without this the component cannot be built; nothing else supplies the four shared objects.
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
