/*
 * Dagger module that wires four remote lookups: auto-complete, related location, routing and
 * WsIdentify. Each lookup has a data source built from the injected OkHttpClient plus one URL read
 * from LanguageDependConstants, and a use case that wraps that data source with a ThreadExecutor
 * and a PostExecutionThread. Every binding is @PerActivity, so one activity-scoped component
 * builds each data source and use case once and reuses it. Each use case therefore receives the
 * same data source instance that its component holds.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.Provides;

import hk.gov.elvador.app.data.info.datasource.WsIdentifyDataSourceImpl;
import hk.gov.elvador.app.data.routing.datasource.AutoCompleteDataSourceImpl;
import hk.gov.elvador.app.data.routing.datasource.RelatedLocationDataSourceImpl;
import hk.gov.elvador.app.data.routing.datasource.RoutingDataSourceImpl;
import hk.gov.elvador.app.domain.info.datasource.WsIdentifyDataSource;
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
import hk.gov.elvador.app.presentation.di.PerActivity;

import okhttp3.OkHttpClient;

/**
 * Has no state or constructor arguments, so Dagger can instantiate it itself when a component
 * needs these bindings.
 */
@dagger.Module
public class RoutingInputModule {
    @Provides
    @PerActivity
    AutoCompleteDataSource provideAutoComplete(
            OkHttpClient okHttpClient,
            LanguageDependConstants languageDependConstants) {
        // The URL string is read once, when the data source is built. Because the binding is
        // activity-scoped, a later change in what getAutoCompleteUrl returns only reaches data
        // sources built by a new activity component.
        return new AutoCompleteDataSourceImpl(okHttpClient, languageDependConstants.getAutoCompleteUrl());
    }

    @Provides
    @PerActivity
    AutoCompleteUseCase provideAutoCompleteUseCase(AutoCompleteDataSource autoCompleteDataSource,
                                                   ThreadExecutor threadExecutor,
                                                   PostExecutionThread postExecutionThread) {
        // Depends on the AutoCompleteDataSource binding above, so that data source is built before
        // this use case within the same component.
        return new AutoCompleteUseCase(autoCompleteDataSource, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    RelatedLocationDataSource provideRelatedLocation(
            OkHttpClient okHttpClient,
            LanguageDependConstants languageDependConstants) {
        // Uses getKeywordUrl rather than a related-location URL, so changing the keyword URL also
        // redirects related-location lookups.
        return new RelatedLocationDataSourceImpl(okHttpClient, languageDependConstants.getKeywordUrl());
    }

    @Provides
    @PerActivity
    RelatedLocationUseCase provideRelatedLocationUseCase(RelatedLocationDataSource relatedLocationDataSource,
                                                         ThreadExecutor threadExecutor,
                                                         PostExecutionThread postExecutionThread) {
        // Receives the activity-scoped RelatedLocationDataSource built above, not a fresh one.
        return new RelatedLocationUseCase(relatedLocationDataSource, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    RoutingDataSource provideRoutingDataSource(OkHttpClient okHttpClient,
                                               LanguageDependConstants languageDependConstants) {
        // The routing endpoint is fixed at construction from getRoutingUrl and is held for the
        // life of the activity component.
        return new RoutingDataSourceImpl(okHttpClient, languageDependConstants.getRoutingUrl());
    }

    @Provides
    @PerActivity
    RoutingUseCase provideRoutingUseCase(RoutingDataSource routingDataSource,
                                         ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        // Wraps the scoped RoutingDataSource. Within one component, repeated injections of
        // RoutingUseCase share this single instance.
        return new RoutingUseCase(routingDataSource, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    WsIdentifyDataSource provideWsIdentifyDataSource(
            OkHttpClient okHttpClient,
            LanguageDependConstants languageDependConstants) {
        // The data source class comes from the info data package while its use case sits under
        // routing. Both are still bound here per activity and use the URL from getWsIdentifyUrl.
        return new WsIdentifyDataSourceImpl(okHttpClient, languageDependConstants.getWsIdentifyUrl());
    }

    @Provides
    @PerActivity
    WsIdentifyUseCase provideWsIdentifyUseCase(WsIdentifyDataSource wsIdentifyDataSource,
                                               ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread) {
        // Consumes the WsIdentifyDataSource bound just above, together with the same
        // ThreadExecutor and PostExecutionThread types that the other three use cases receive.
        return new WsIdentifyUseCase(wsIdentifyDataSource, threadExecutor, postExecutionThread);
    }
}
