/*
 * Wires the object graph for the info map, routing input and current weather screens, then fills
 * the injected members of InfoMapActivity, InfoMapFragment, RoutingInputFragment and
 * CurrentWeatherFragment. Builder gathers six modules and a parent ApplicationComponent, and the
 * private constructor runs initialize once. initialize chains providers: each data source feeds a
 * use case, which also takes the thread executor and post-execution thread, and the use cases feed
 * presenters. The HTTP client, Context and both executors come from the parent through small
 * forwarding factories. Data sources, use cases and the pedestrian route layer presenter are
 * wrapped in ScopedProvider, so every injection from one component shares them; the other
 * presenters are not cached here.
 */
package hk.gov.elvador.app.presentation.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import hk.gov.elvador.app.domain.info.datasource.CarParkDataSource;
import hk.gov.elvador.app.domain.info.datasource.CarParkVacancyDataSource;
import hk.gov.elvador.app.domain.info.datasource.CurrentWeatherDataSource;
import hk.gov.elvador.app.domain.info.datasource.GovNotificationDataSource;
import hk.gov.elvador.app.domain.info.datasource.IdentifyDataSource;
import hk.gov.elvador.app.domain.info.datasource.NearestFacilityWithTypeDataSource;
import hk.gov.elvador.app.domain.info.datasource.PedestrianRouteDataSource;
import hk.gov.elvador.app.domain.info.datasource.PoiDataSource;
import hk.gov.elvador.app.domain.info.datasource.QueryTaskDataSource;
import hk.gov.elvador.app.domain.info.datasource.SpecialTrafficNewsDataSource;
import hk.gov.elvador.app.domain.info.datasource.SwitchBoxDataSource;
import hk.gov.elvador.app.domain.info.datasource.TsiPointDataSource;
import hk.gov.elvador.app.domain.info.datasource.WsIdentifyDataSource;
import hk.gov.elvador.app.domain.info.interactor.LanvalixCarParkInfoUseCase;
import hk.gov.elvador.app.domain.info.interactor.CarParkVacancyUseCase;
import hk.gov.elvador.app.domain.info.interactor.CurrentWeatherUseCase;
import hk.gov.elvador.app.domain.info.interactor.GovNotificationUseCase;
import hk.gov.elvador.app.domain.info.interactor.IdentifyUseCase;
import hk.gov.elvador.app.domain.info.interactor.NearestFacilityUseCase;
import hk.gov.elvador.app.domain.info.interactor.PedestrianRouteUseCase;
import hk.gov.elvador.app.domain.info.interactor.PoiUseCase;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskUseCase;
import hk.gov.elvador.app.domain.info.interactor.SpecialTrafficNewsUseCase;
import hk.gov.elvador.app.domain.info.interactor.SwitchBoxUseCase;
import hk.gov.elvador.app.domain.info.interactor.TrafficCamUseCase;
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
import hk.gov.elvador.app.presentation.di.module.BusRouteStopModule;
import hk.gov.elvador.app.presentation.di.module.BusRouteStopModule_ProvideBusRouteDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.BusRouteStopModule_ProvideBusRouteQueryUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.CarParkModule;
import hk.gov.elvador.app.presentation.di.module.CarParkModule_ProvideCarParkFactory;
import hk.gov.elvador.app.presentation.di.module.CarParkModule_ProvideCarParkListUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.CarParkModule_ProvideCarParkVacancyDsFactory;
import hk.gov.elvador.app.presentation.di.module.CarParkModule_ProvideCarParkVacancyUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.CurrentWeatherModule;
import hk.gov.elvador.app.presentation.di.module.CurrentWeatherModule_ProvideCurrentWeatherDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.CurrentWeatherModule_ProvideCurrentWeatherUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.GovNotificationModule;
import hk.gov.elvador.app.presentation.di.module.GovNotificationModule_ProvideAutoCompleteUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.GovNotificationModule_ProvideGovNotificationDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.GovNotificationModule_ProvideRelatedLocationFactory;
import hk.gov.elvador.app.presentation.di.module.GovNotificationModule_ProvideSpecialTrafficNewsUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvideIdentifyDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvideIdentifyUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvideNearestFacilityWithTypeDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvideNearestFacilityWithTypeUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvidePedestrianRouteDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvidePedestrianRouteLayerPresenterFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvidePedestrianRouteUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvidePoiDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvidePoiUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvideSwitchBoxDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvideSwitchBoxUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvideTrafficCamUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule_ProvideTsiPointDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideAutoCompleteFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideAutoCompleteUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideRelatedLocationFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideRelatedLocationUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideRoutingDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideRoutingUseCaseFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideWsIdentifyDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule_ProvideWsIdentifyUseCaseFactory;
import hk.gov.elvador.app.presentation.info.presenter.CarParkPresenter;
import hk.gov.elvador.app.presentation.info.presenter.CarParkPresenter_Factory;
import hk.gov.elvador.app.presentation.info.presenter.GovNotificationPresenterImpl;
import hk.gov.elvador.app.presentation.info.presenter.GovNotificationPresenterImpl_Factory;
import hk.gov.elvador.app.presentation.info.presenter.IdentifyFacilityLayerPresenterImpl;
import hk.gov.elvador.app.presentation.info.presenter.IdentifyFacilityLayerPresenterImpl_Factory;
import hk.gov.elvador.app.presentation.info.presenter.InfoMapPresenterImpl;
import hk.gov.elvador.app.presentation.info.presenter.InfoMapPresenterImpl_Factory;
import hk.gov.elvador.app.presentation.info.presenter.PedestrianRouteLayerPresenter;
import hk.gov.elvador.app.presentation.info.presenter.PoiLayerPresenter;
import hk.gov.elvador.app.presentation.info.presenter.PoiLayerPresenter_Factory;
import hk.gov.elvador.app.presentation.info.view.CurrentWeatherFragment;
import hk.gov.elvador.app.presentation.info.view.CurrentWeatherFragment_MembersInjector;
import hk.gov.elvador.app.presentation.info.view.CurrentWeatherPresenterImpl;
import hk.gov.elvador.app.presentation.info.view.CurrentWeatherPresenterImpl_Factory;
import hk.gov.elvador.app.presentation.info.view.InfoMapActivity;
import hk.gov.elvador.app.presentation.info.view.InfoMapActivity_MembersInjector;
import hk.gov.elvador.app.presentation.info.view.InfoMapFragment;
import hk.gov.elvador.app.presentation.info.view.InfoMapFragment_MembersInjector;
import hk.gov.elvador.app.presentation.info.view.SwitchBoxPresenter;
import hk.gov.elvador.app.presentation.info.view.SwitchBoxPresenter_Factory;
import hk.gov.elvador.app.presentation.routing.presenter.LocationInputPresenterImpl;
import hk.gov.elvador.app.presentation.routing.presenter.LocationInputPresenterImpl_Factory;
import hk.gov.elvador.app.presentation.routing.presenter.LocationInputPresenterImpl_MembersInjector;
import hk.gov.elvador.app.presentation.routing.view.fragment.RoutingInputFragment;
import hk.gov.elvador.app.presentation.routing.view.fragment.RoutingInputFragment_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Every provider and injector field is written once in initialize and only read afterwards. A
 * second component built from a new Builder gets its own, separate set of scoped instances.
 */
public final class DaggerInfoMapComponent implements InfoMapComponent {
  /**
   * Forwards to the parent's okHttpClient(). It is passed to every data source factory except the
   * identify and bus route ones, which take only the language constants.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Context> contextProvider;

  /**
   * Built from contextProvider and passed to every data source factory in initialize. It is not
   * wrapped in ScopedProvider, so this component keeps no instance of it.
   */
  private Provider<LanguageDependConstants> languageDependConstantsProvider;

  private Provider<GovNotificationDataSource> provideGovNotificationDataSourceProvider;

  /**
   * Together with postExecutionThreadProvider, this goes to every use case factory. Each get()
   * asks the parent again, because no caching is added at this level.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Holds the GovNotificationUseCase built on the gov-notification data source.
   * GovNotificationPresenterImpl takes it as its first constructor argument.
   */
  private Provider<GovNotificationUseCase> provideAutoCompleteUseCaseProvider;

  /**
   * Holds the SpecialTrafficNewsDataSource from GovNotificationModule. Its only consumer is the
   * special traffic news use case.
   */
  private Provider<SpecialTrafficNewsDataSource> provideRelatedLocationProvider;

  private Provider<SpecialTrafficNewsUseCase> provideSpecialTrafficNewsUseCaseProvider;

  private Provider<GovNotificationPresenterImpl> govNotificationPresenterImplProvider;

  /**
   * Applied by inject(InfoMapActivity). It supplies a GovNotificationPresenterImpl to the
   * activity.
   */
  private MembersInjector<InfoMapActivity> infoMapActivityMembersInjector;

  private Provider<TsiPointDataSource> provideTsiPointDataSourceProvider;

  private Provider<TrafficCamUseCase> provideTrafficCamUseCaseProvider;

  private Provider<IdentifyDataSource> provideIdentifyDataSourceProvider;

  private Provider<IdentifyUseCase> provideIdentifyUseCaseProvider;

  private Provider<NearestFacilityWithTypeDataSource>
      provideNearestFacilityWithTypeDataSourceProvider;

  /**
   * Shared between InfoMapPresenterImpl and IdentifyFacilityLayerPresenterImpl. Since it is
   * scoped, both receive the same NearestFacilityUseCase within one component.
   */
  private Provider<NearestFacilityUseCase> provideNearestFacilityWithTypeUseCaseProvider;

  private Provider<InfoMapPresenterImpl> infoMapPresenterImplProvider;

  /**
   * Holds the QueryTaskDataSource from BusRouteStopModule. It is built from the language constants
   * alone.
   */
  private Provider<QueryTaskDataSource> provideBusRouteDataSourceProvider;

  /**
   * Shared between IdentifyFacilityLayerPresenterImpl and CarParkPresenter, so within one
   * component both use the same QueryTaskUseCase.
   */
  private Provider<QueryTaskUseCase> provideBusRouteQueryUseCaseProvider;

  private Provider<IdentifyFacilityLayerPresenterImpl> identifyFacilityLayerPresenterImplProvider;

  private Provider<CarParkDataSource> provideCarParkProvider;

  private Provider<LanvalixCarParkInfoUseCase> provideCarParkListUseCaseProvider;

  private Provider<CarParkVacancyDataSource> provideCarParkVacancyDsProvider;

  private Provider<CarParkVacancyUseCase> provideCarParkVacancyUseCaseProvider;

  private Provider<CarParkPresenter> carParkPresenterProvider;

  private Provider<PoiDataSource> providePoiDataSourceProvider;

  private Provider<PoiUseCase> providePoiUseCaseProvider;

  private Provider<PoiLayerPresenter> poiLayerPresenterProvider;

  private Provider<PedestrianRouteDataSource> providePedestrianRouteDataSourceProvider;

  private Provider<PedestrianRouteUseCase> providePedestrianRouteUseCaseProvider;

  /**
   * Unlike the other presenters, this one is wrapped in ScopedProvider. The layer presenter given
   * to InfoMapFragment is therefore the very object given to each LocationInputPresenterImpl made
   * by this component.
   */
  private Provider<PedestrianRouteLayerPresenter> providePedestrianRouteLayerPresenterProvider;

  private Provider<SwitchBoxDataSource> provideSwitchBoxDataSourceProvider;

  private Provider<SwitchBoxUseCase> provideSwitchBoxUseCaseProvider;

  private Provider<SwitchBoxPresenter> switchBoxPresenterProvider;

  /**
   * Supplies InfoMapFragment with six presenters: info map, identify facility layer, car park, POI
   * layer, pedestrian route layer and switch box.
   */
  private MembersInjector<InfoMapFragment> infoMapFragmentMembersInjector;

  /**
   * Handed to LocationInputPresenterImpl_Factory so that presenters it creates also get their
   * injected members, here the shared pedestrian route layer presenter, besides their constructor
   * arguments.
   */
  private MembersInjector<LocationInputPresenterImpl> locationInputPresenterImplMembersInjector;

  private Provider<AutoCompleteDataSource> provideAutoCompleteProvider;

  /**
   * Holds the routing AutoCompleteUseCase. It is a different object from
   * provideAutoCompleteUseCaseProvider, which holds the GovNotificationUseCase.
   */
  private Provider<AutoCompleteUseCase> provideRoutingAutoCompleteUseCaseProvider;

  /**
   * Holds the routing RelatedLocationDataSource. It is not the same as
   * provideRelatedLocationProvider, which holds the SpecialTrafficNewsDataSource.
   */
  private Provider<RelatedLocationDataSource> provideRoutingRelatedLocationProvider;

  private Provider<RelatedLocationUseCase> provideRelatedLocationUseCaseProvider;

  private Provider<RoutingDataSource> provideRoutingDataSourceProvider;

  private Provider<RoutingUseCase> provideRoutingUseCaseProvider;

  private Provider<WsIdentifyDataSource> provideWsIdentifyDataSourceProvider;

  private Provider<WsIdentifyUseCase> provideWsIdentifyUseCaseProvider;

  private Provider<LocationInputPresenterImpl> locationInputPresenterImplProvider;

  private MembersInjector<RoutingInputFragment> routingInputFragmentMembersInjector;

  private Provider<CurrentWeatherDataSource> provideCurrentWeatherDataSourceProvider;

  private Provider<CurrentWeatherUseCase> provideCurrentWeatherUseCaseProvider;

  private Provider<CurrentWeatherPresenterImpl> currentWeatherPresenterImplProvider;

  /**
   * Applied by inject(CurrentWeatherFragment). It supplies the current weather presenter.
   */
  private MembersInjector<CurrentWeatherFragment> currentWeatherFragmentMembersInjector;

  /**
   * Only Builder.build calls this constructor, and only after it has defaulted the modules and
   * checked the parent. initialize therefore never reads a null module or a null parent from the
   * builder.
   */
  private DaggerInfoMapComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers. applicationComponent must be set on the returned builder before
   * build() runs; any module left unset gets a default.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters. Each create call captures the current value of the fields passed to
   * it, so a provider must be assigned above every line that hands it on. If
   * threadExecutorProvider were moved below a use case, for example, that use case factory would
   * hold a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.okHttpClientProvider =
        new Factory<OkHttpClient>() {
          // Reads the parent reference from the builder once, when the factory is created. The
          // context and executor forwarders below do the same.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OkHttpClient get() {
            OkHttpClient returnedValue = applicationComponent.okHttpClient();
            // The null check runs on every get(), so a parent that returns null fails at the first
            // lookup rather than at build time. The component method is not marked @Nullable, so
            // null is rejected.
            if (returnedValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnedValue;
          }
        };

    // Its only consumer is LanguageDependConstants_Factory. Nothing else in this graph takes the
    // Context directly.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            Context returnedValue = applicationComponent.context();
            if (returnedValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnedValue;
          }
        };

    // Created before any data source because all of them take it. It depends only on
    // contextProvider, which is assigned just above.
    this.languageDependConstantsProvider =
        LanguageDependConstants_Factory.create(contextProvider);

    // With ScopedProvider, the first get() builds the data source through the module, and every
    // later get() on this component returns that same instance. Every other ScopedProvider.create
    // call in this method behaves the same way.
    this.provideGovNotificationDataSourceProvider =
        ScopedProvider.create(
            GovNotificationModule_ProvideGovNotificationDataSourceFactory.create(
                builder.govNotificationModule,
                okHttpClientProvider,
                languageDependConstantsProvider));

    // Forwards to the parent's threadExecutor() and applies the same null rule as the forwarders
    // above.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            ThreadExecutor returnedValue = applicationComponent.threadExecutor();
            if (returnedValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnedValue;
          }
        };

    // Forwards to the parent's postExecutionThread(). It is paired with threadExecutorProvider in
    // every use case factory.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            PostExecutionThread returnedValue = applicationComponent.postExecutionThread();
            if (returnedValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnedValue;
          }
        };

    // Builds the GovNotificationUseCase from the gov-notification data source and both executors.
    // Every use case in this method follows the same three-input pattern: a data source, then the
    // thread executor, then the post-execution thread.
    this.provideAutoCompleteUseCaseProvider =
        ScopedProvider.create(
            GovNotificationModule_ProvideAutoCompleteUseCaseFactory.create(
                builder.govNotificationModule,
                provideGovNotificationDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Builds the SpecialTrafficNewsDataSource from GovNotificationModule, using the HTTP client
    // and the language constants.
    this.provideRelatedLocationProvider =
        ScopedProvider.create(
            GovNotificationModule_ProvideRelatedLocationFactory.create(
                builder.govNotificationModule, okHttpClientProvider, languageDependConstantsProvider));

    this.provideSpecialTrafficNewsUseCaseProvider =
        ScopedProvider.create(
            GovNotificationModule_ProvideSpecialTrafficNewsUseCaseFactory.create(
                builder.govNotificationModule,
                provideRelatedLocationProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Not wrapped in ScopedProvider, so the component keeps no presenter instance. The two use
    // cases it receives are still the cached ones.
    this.govNotificationPresenterImplProvider =
        GovNotificationPresenterImpl_Factory.create(
            provideAutoCompleteUseCaseProvider, provideSpecialTrafficNewsUseCaseProvider);

    // The noOp injector covers InfoMapActivity's supertype, so nothing above the activity is
    // injected here. govNotificationPresenterImplProvider must already be assigned at this point.
    this.infoMapActivityMembersInjector =
        InfoMapActivity_MembersInjector.create(MembersInjectors.noOp(), govNotificationPresenterImplProvider);

    // The TSI point data source backs the traffic camera use case below. No other consumer of it
    // appears in this method.
    this.provideTsiPointDataSourceProvider =
        ScopedProvider.create(
            InfoMapModule_ProvideTsiPointDataSourceFactory.create(
                builder.infoMapModule, okHttpClientProvider, languageDependConstantsProvider));

    this.provideTrafficCamUseCaseProvider =
        ScopedProvider.create(
            InfoMapModule_ProvideTrafficCamUseCaseFactory.create(
                builder.infoMapModule,
                provideTsiPointDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The identify data source takes only the language constants, not the HTTP client.
    this.provideIdentifyDataSourceProvider =
        ScopedProvider.create(
            InfoMapModule_ProvideIdentifyDataSourceFactory.create(
                builder.infoMapModule, languageDependConstantsProvider));

    this.provideIdentifyUseCaseProvider =
        ScopedProvider.create(
            InfoMapModule_ProvideIdentifyUseCaseFactory.create(
                builder.infoMapModule,
                provideIdentifyDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideNearestFacilityWithTypeDataSourceProvider =
        ScopedProvider.create(
            InfoMapModule_ProvideNearestFacilityWithTypeDataSourceFactory.create(
                builder.infoMapModule, okHttpClientProvider, languageDependConstantsProvider));

    this.provideNearestFacilityWithTypeUseCaseProvider =
        ScopedProvider.create(
            InfoMapModule_ProvideNearestFacilityWithTypeUseCaseFactory.create(
                builder.infoMapModule,
                provideNearestFacilityWithTypeDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // InfoMapPresenterImpl combines three cached use cases: the traffic camera use case on TSI
    // points, the identify use case and the nearest facility use case.
    this.infoMapPresenterImplProvider =
        InfoMapPresenterImpl_Factory.create(
            provideTrafficCamUseCaseProvider,
            provideIdentifyUseCaseProvider,
            provideNearestFacilityWithTypeUseCaseProvider);

    // Like the identify source, the bus route data source is built without the HTTP client.
    this.provideBusRouteDataSourceProvider =
        ScopedProvider.create(
            BusRouteStopModule_ProvideBusRouteDataSourceFactory.create(
                builder.busRouteStopModule, languageDependConstantsProvider));

    this.provideBusRouteQueryUseCaseProvider =
        ScopedProvider.create(
            BusRouteStopModule_ProvideBusRouteQueryUseCaseFactory.create(
                builder.busRouteStopModule,
                provideBusRouteDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Both use cases given here are also handed to other presenters, CarParkPresenter and
    // InfoMapPresenterImpl, and are shared with them per component.
    this.identifyFacilityLayerPresenterImplProvider =
        IdentifyFacilityLayerPresenterImpl_Factory.create(
            provideBusRouteQueryUseCaseProvider, provideNearestFacilityWithTypeUseCaseProvider);

    this.provideCarParkProvider =
        ScopedProvider.create(
            CarParkModule_ProvideCarParkFactory.create(
                builder.carParkModule, okHttpClientProvider, languageDependConstantsProvider));

    // This field yields the LanvalixCarParkInfoUseCase. CarParkPresenter takes it first, then the
    // vacancy use case, then the shared bus route query use case.
    this.provideCarParkListUseCaseProvider =
        ScopedProvider.create(
            CarParkModule_ProvideCarParkListUseCaseFactory.create(
                builder.carParkModule,
                provideCarParkProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The vacancy data source is separate from the car park data source above, although both come
    // from CarParkModule with the same two inputs.
    this.provideCarParkVacancyDsProvider =
        ScopedProvider.create(
            CarParkModule_ProvideCarParkVacancyDsFactory.create(
                builder.carParkModule, okHttpClientProvider, languageDependConstantsProvider));

    this.provideCarParkVacancyUseCaseProvider =
        ScopedProvider.create(
            CarParkModule_ProvideCarParkVacancyUseCaseFactory.create(
                builder.carParkModule,
                provideCarParkVacancyDsProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The car park list and vacancy use cases are both scoped, so every CarParkPresenter built by
    // one component shares the same two instances.
    this.carParkPresenterProvider =
        CarParkPresenter_Factory.create(
            provideCarParkListUseCaseProvider,
            provideCarParkVacancyUseCaseProvider,
            provideBusRouteQueryUseCaseProvider);

    this.providePoiDataSourceProvider =
        ScopedProvider.create(
            InfoMapModule_ProvidePoiDataSourceFactory.create(
                builder.infoMapModule, okHttpClientProvider, languageDependConstantsProvider));

    this.providePoiUseCaseProvider =
        ScopedProvider.create(
            InfoMapModule_ProvidePoiUseCaseFactory.create(
                builder.infoMapModule,
                providePoiDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The POI layer presenter takes a single cached use case and is not cached itself.
    this.poiLayerPresenterProvider = PoiLayerPresenter_Factory.create(providePoiUseCaseProvider);

    this.providePedestrianRouteDataSourceProvider =
        ScopedProvider.create(
            InfoMapModule_ProvidePedestrianRouteDataSourceFactory.create(
                builder.infoMapModule, okHttpClientProvider, languageDependConstantsProvider));

    this.providePedestrianRouteUseCaseProvider =
        ScopedProvider.create(
            InfoMapModule_ProvidePedestrianRouteUseCaseFactory.create(
                builder.infoMapModule,
                providePedestrianRouteDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The module method, not a presenter _Factory, makes this presenter, and the result is wrapped
    // in ScopedProvider. Because of that one instance is reused by InfoMapFragment and by
    // LocationInputPresenterImpl.
    this.providePedestrianRouteLayerPresenterProvider =
        ScopedProvider.create(
            InfoMapModule_ProvidePedestrianRouteLayerPresenterFactory.create(
                builder.infoMapModule, providePedestrianRouteUseCaseProvider));

    this.provideSwitchBoxDataSourceProvider =
        ScopedProvider.create(
            InfoMapModule_ProvideSwitchBoxDataSourceFactory.create(
                builder.infoMapModule, okHttpClientProvider, languageDependConstantsProvider));

    this.provideSwitchBoxUseCaseProvider =
        ScopedProvider.create(
            InfoMapModule_ProvideSwitchBoxUseCaseFactory.create(
                builder.infoMapModule,
                provideSwitchBoxDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Only the switch box use case goes into this presenter, and the component does not cache the
    // presenter.
    this.switchBoxPresenterProvider = SwitchBoxPresenter_Factory.create(provideSwitchBoxUseCaseProvider);

    // Needs all six presenter providers assigned above it. Moving this block higher in initialize
    // would capture null fields.
    this.infoMapFragmentMembersInjector =
        InfoMapFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            infoMapPresenterImplProvider,
            identifyFacilityLayerPresenterImplProvider,
            carParkPresenterProvider,
            poiLayerPresenterProvider,
            providePedestrianRouteLayerPresenterProvider,
            switchBoxPresenterProvider);

    // Must come before locationInputPresenterImplProvider, which takes this injector as its first
    // argument.
    this.locationInputPresenterImplMembersInjector =
        LocationInputPresenterImpl_MembersInjector.create(providePedestrianRouteLayerPresenterProvider);

    // From here to the WsIdentify use case, RoutingInputModule builds four data source and use
    // case pairs, each one consumed only by LocationInputPresenterImpl.
    this.provideAutoCompleteProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideAutoCompleteFactory.create(
                builder.routingInputModule, okHttpClientProvider, languageDependConstantsProvider));

    this.provideRoutingAutoCompleteUseCaseProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideAutoCompleteUseCaseFactory.create(
                builder.routingInputModule,
                provideAutoCompleteProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideRoutingRelatedLocationProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideRelatedLocationFactory.create(
                builder.routingInputModule, okHttpClientProvider, languageDependConstantsProvider));

    this.provideRelatedLocationUseCaseProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideRelatedLocationUseCaseFactory.create(
                builder.routingInputModule,
                provideRoutingRelatedLocationProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideRoutingDataSourceProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideRoutingDataSourceFactory.create(
                builder.routingInputModule, okHttpClientProvider, languageDependConstantsProvider));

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

    this.provideWsIdentifyUseCaseProvider =
        ScopedProvider.create(
            RoutingInputModule_ProvideWsIdentifyUseCaseFactory.create(
                builder.routingInputModule,
                provideWsIdentifyDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Receives the members injector first and then the four routing use cases: autocomplete,
    // related location, routing and WsIdentify. It is not cached, so the component keeps no single
    // LocationInputPresenterImpl.
    this.locationInputPresenterImplProvider =
        LocationInputPresenterImpl_Factory.create(
            locationInputPresenterImplMembersInjector,
            provideRoutingAutoCompleteUseCaseProvider,
            provideRelatedLocationUseCaseProvider,
            provideRoutingUseCaseProvider,
            provideWsIdentifyUseCaseProvider);

    // Supplies RoutingInputFragment with a LocationInputPresenterImpl from the factory above.
    // Nothing is injected for the fragment's supertype.
    this.routingInputFragmentMembersInjector =
        RoutingInputFragment_MembersInjector.create(MembersInjectors.noOp(), locationInputPresenterImplProvider);

    // The current weather chain is self-contained: data source, then use case, then presenter,
    // then fragment injector. It shares only the HTTP client, the constants and the executors with
    // the rest of the graph.
    this.provideCurrentWeatherDataSourceProvider =
        ScopedProvider.create(
            CurrentWeatherModule_ProvideCurrentWeatherDataSourceFactory.create(
                builder.currentWeatherModule, okHttpClientProvider, languageDependConstantsProvider));

    this.provideCurrentWeatherUseCaseProvider =
        ScopedProvider.create(
            CurrentWeatherModule_ProvideCurrentWeatherUseCaseFactory.create(
                builder.currentWeatherModule,
                provideCurrentWeatherDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.currentWeatherPresenterImplProvider =
        CurrentWeatherPresenterImpl_Factory.create(provideCurrentWeatherUseCaseProvider);

    this.currentWeatherFragmentMembersInjector =
        CurrentWeatherFragment_MembersInjector.create(MembersInjectors.noOp(), currentWeatherPresenterImplProvider);
  }

  /**
   * Delegates to the injector set up in initialize. Call it once per activity instance; each call
   * that resolves the presenter goes through the presenter factory again.
   */
  @Override
  public void inject(InfoMapActivity infoMapActivity) {
    infoMapActivityMembersInjector.injectMembers(infoMapActivity);
  }

  @Override
  public void inject(InfoMapFragment infoMapFragment) {
    // The presenters injected here that rest on scoped use cases share those use cases with any
    // other fragment injected by this same component.
    infoMapFragmentMembersInjector.injectMembers(infoMapFragment);
  }

  @Override
  public void inject(RoutingInputFragment routingInputFragment) {
    // The LocationInputPresenterImpl this injects has already had its own members filled with the
    // shared pedestrian route layer presenter.
    routingInputFragmentMembersInjector.injectMembers(routingInputFragment);
  }

  @Override
  public void inject(CurrentWeatherFragment currentWeatherFragment) {
    // Injects the current weather presenter, which wraps the component's cached current weather
    // use case.
    currentWeatherFragmentMembersInjector.injectMembers(currentWeatherFragment);
  }

  /**
   * Collects the six modules and the parent component. Only build() turns them into a component,
   * and each setter can be called more than once, with the last value kept.
   */
  public static final class Builder {
    private CarParkModule carParkModule;

    private RoutingInputModule routingInputModule;

    private GovNotificationModule govNotificationModule;

    private InfoMapModule infoMapModule;

    private CurrentWeatherModule currentWeatherModule;

    private BusRouteStopModule busRouteStopModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Any module not supplied is replaced with one made by its no-argument constructor. The parent
     * component has no default and must be set explicitly.
     */
    public InfoMapComponent build() {
      if (carParkModule == null) {
        this.carParkModule = new CarParkModule();
      }
      if (routingInputModule == null) {
        this.routingInputModule = new RoutingInputModule();
      }
      if (govNotificationModule == null) {
        this.govNotificationModule = new GovNotificationModule();
      }
      if (infoMapModule == null) {
        this.infoMapModule = new InfoMapModule();
      }
      if (currentWeatherModule == null) {
        this.currentWeatherModule = new CurrentWeatherModule();
      }
      if (busRouteStopModule == null) {
        this.busRouteStopModule = new BusRouteStopModule();
      }
      // Checked only after the module defaults are assigned. A builder that throws here already
      // holds default modules, and if build() is called again after setting the parent, it uses
      // them.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // The builder passes itself in. initialize reads its fields directly, including from inside
      // the forwarding factories, which copy the parent reference when they are created.
      return new DaggerInfoMapComponent(this);
    }

    /**
     * Rejects null with a NullPointerException that names the argument, and returns the builder
     * for chaining. When a module is set here, build() skips the default for it; the other module
     * setters below work the same way.
     */
    public Builder carParkModule(CarParkModule carParkModule) {
      if (carParkModule == null) {
        throw new NullPointerException("carParkModule");
      }
      this.carParkModule = carParkModule;
      return this;
    }

    public Builder routingInputModule(RoutingInputModule routingInputModule) {
      if (routingInputModule == null) {
        throw new NullPointerException("routingInputModule");
      }
      this.routingInputModule = routingInputModule;
      return this;
    }

    public Builder govNotificationModule(GovNotificationModule govNotificationModule) {
      if (govNotificationModule == null) {
        throw new NullPointerException("govNotificationModule");
      }
      this.govNotificationModule = govNotificationModule;
      return this;
    }

    public Builder infoMapModule(InfoMapModule infoMapModule) {
      if (infoMapModule == null) {
        throw new NullPointerException("infoMapModule");
      }
      this.infoMapModule = infoMapModule;
      return this;
    }

    public Builder currentWeatherModule(CurrentWeatherModule currentWeatherModule) {
      if (currentWeatherModule == null) {
        throw new NullPointerException("currentWeatherModule");
      }
      this.currentWeatherModule = currentWeatherModule;
      return this;
    }

    public Builder busRouteStopModule(BusRouteStopModule busRouteStopModule) {
      if (busRouteStopModule == null) {
        throw new NullPointerException("busRouteStopModule");
      }
      this.busRouteStopModule = busRouteStopModule;
      return this;
    }

    /**
     * The only required input. Passing null fails here at once; never calling this setter fails
     * later, in build().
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
