/*
 * Wires the map-information features for Dagger: traffic cameras, facility identify, nearest
 * facility by type, points of interest, pedestrian routes and switch boxes. For each, it builds a
 * data source from a URL in LanguageDependConstants, then a use case from that source plus a
 * ThreadExecutor and a PostExecutionThread. Most data sources also take the shared OkHttpClient;
 * the identify source takes only its URL. The pedestrian route chain goes one step further into
 * PedestrianRouteLayerPresenter, so the data source, use case and presenter bindings must all be
 * present in the same graph.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.Provides;

import hk.gov.elvador.app.data.info.datasource.IdentifyTaskDataSourceImpl;
import hk.gov.elvador.app.data.info.datasource.NearestFacilityWithTypeDataSourceImpl;
import hk.gov.elvador.app.data.info.datasource.PedestrianRouteDataSourceImpl;
import hk.gov.elvador.app.data.info.datasource.PoiDataSourceImpl;
import hk.gov.elvador.app.data.info.datasource.SwitchBoxDataSourceImpl;
import hk.gov.elvador.app.data.info.datasource.TsiPointDataSourceImpl;
import hk.gov.elvador.app.domain.info.datasource.IdentifyDataSource;
import hk.gov.elvador.app.domain.info.datasource.NearestFacilityWithTypeDataSource;
import hk.gov.elvador.app.domain.info.datasource.PedestrianRouteDataSource;
import hk.gov.elvador.app.domain.info.datasource.PoiDataSource;
import hk.gov.elvador.app.domain.info.datasource.SwitchBoxDataSource;
import hk.gov.elvador.app.domain.info.datasource.TsiPointDataSource;
import hk.gov.elvador.app.domain.info.interactor.IdentifyUseCase;
import hk.gov.elvador.app.domain.info.interactor.NearestFacilityUseCase;
import hk.gov.elvador.app.domain.info.interactor.PedestrianRouteUseCase;
import hk.gov.elvador.app.domain.info.interactor.PoiUseCase;
import hk.gov.elvador.app.domain.info.interactor.SwitchBoxUseCase;
import hk.gov.elvador.app.domain.info.interactor.TrafficCamUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.di.PerActivity;
import hk.gov.elvador.app.presentation.info.presenter.PedestrianRouteLayerPresenter;

import okhttp3.OkHttpClient;

/**
 * A module to wrap the instantiation of the {@link TsiPointDataSource}.
 */
@dagger.Module
public class InfoMapModule {


    @Provides
    @PerActivity
    TsiPointDataSource provideTsiPointDataSource(OkHttpClient client, LanguageDependConstants constants) {
        // The TSI point source feeds TrafficCamUseCase below, so the camera use case reads from
        // the TSI point URL rather than a camera-specific one.
        return new TsiPointDataSourceImpl(client, constants.getTsiPointUrl());
    }

    /**
     * Each use case in this module takes its data source, a ThreadExecutor and a
     * PostExecutionThread in that order, all resolved from the graph.
     */
    @Provides
    @PerActivity
    TrafficCamUseCase provideTrafficCamUseCase(TsiPointDataSource source, ThreadExecutor executor, PostExecutionThread thread) {
        return new TrafficCamUseCase(source, executor, thread);
    }

    @Provides
    @PerActivity
    IdentifyDataSource provideIdentifyDataSource(LanguageDependConstants constants) {
        // Unlike its neighbours, this source is given only the identify URL and is not handed the
        // shared OkHttpClient.
        return new IdentifyTaskDataSourceImpl(constants.getFacilityIdentifyUrl());
    }

    @Provides
    @PerActivity
    IdentifyUseCase provideIdentifyUseCase(IdentifyDataSource source, ThreadExecutor executor, PostExecutionThread thread) {
        return new IdentifyUseCase(source, executor, thread);
    }

    @Provides
    @PerActivity
    NearestFacilityWithTypeDataSource provideNearestFacilityWithTypeDataSource(OkHttpClient client, LanguageDependConstants constants) {
        return new NearestFacilityWithTypeDataSourceImpl(client, constants.getNearestFacilityWithTypeUrl());
    }

    /**
     * Binds under NearestFacilityUseCase although the method name mentions WithType; Dagger
     * matches by return type, so the method name has no effect on lookups.
     */
    @Provides
    @PerActivity
    NearestFacilityUseCase provideNearestFacilityWithTypeUseCase(NearestFacilityWithTypeDataSource source, ThreadExecutor executor, PostExecutionThread thread) {
        return new NearestFacilityUseCase(source, executor, thread);
    }

    @Provides
    @PerActivity
    PoiDataSource providePoiDataSource(OkHttpClient client, LanguageDependConstants constants) {
        return new PoiDataSourceImpl(client, constants.getPoiUrl());
    }

    @Provides
    @PerActivity
    PoiUseCase providePoiUseCase(PoiDataSource source, ThreadExecutor executor, PostExecutionThread thread) {
        return new PoiUseCase(source, executor, thread);
    }

    @Provides
    @PerActivity
    PedestrianRouteDataSource providePedestrianRouteDataSource(OkHttpClient client, LanguageDependConstants constants) {
        return new PedestrianRouteDataSourceImpl(client, constants.getPedestrianRoutingUrl()) {};
    }

    @Provides
    @PerActivity
    PedestrianRouteUseCase providePedestrianRouteUseCase(PedestrianRouteDataSource source, ThreadExecutor executor, PostExecutionThread thread) {
        return new PedestrianRouteUseCase(source, executor, thread);
    }

    @Provides
    @PerActivity
    SwitchBoxDataSource provideSwitchBoxDataSource(OkHttpClient client, LanguageDependConstants constants) {
        return new SwitchBoxDataSourceImpl(client, constants.getSwitchBoxUrl()) {};
    }

    @Provides
    @PerActivity
    SwitchBoxUseCase provideSwitchBoxUseCase(SwitchBoxDataSource source, ThreadExecutor executor, PostExecutionThread thread) {
        return new SwitchBoxUseCase(source, executor, thread);
    }

    /**
     * Builds the presenter directly from the pedestrian route use case, so the presenter depends
     * on this module's pedestrian data source binding through that use case.
     */
    @Provides
    @PerActivity
    PedestrianRouteLayerPresenter providePedestrianRouteLayerPresenter(PedestrianRouteUseCase pruc) {
        return new PedestrianRouteLayerPresenter(pruc);
    }
}
