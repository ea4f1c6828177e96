/*
 * Binds the current weather data source and the use case that is built on it.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.Provides;

import hk.gov.elvador.app.data.info.datasource.CurrentWeatherDataSourceImpl;
import hk.gov.elvador.app.domain.info.datasource.CurrentWeatherDataSource;
import hk.gov.elvador.app.domain.info.interactor.CurrentWeatherUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.di.PerActivity;

import okhttp3.OkHttpClient;

@dagger.Module
public class CurrentWeatherModule {

    /**
     * Builds the HTTP-backed data source, pointing the OkHttpClient at the current weather URL
     * supplied by LanguageDependConstants. The URL is fetched each time this method runs.
     */
    @Provides
    @PerActivity
    CurrentWeatherDataSource provideCurrentWeatherDataSource(OkHttpClient okHttpClient,
                                                             LanguageDependConstants languageDependConstants) {
        return new CurrentWeatherDataSourceImpl(okHttpClient, languageDependConstants.getCurrentWeatherUrl());
    }

    /**
     * Receives the CurrentWeatherDataSource bound above plus the executor pair, and wraps them in
     * a new CurrentWeatherUseCase.
     */
    @Provides
    @PerActivity
    CurrentWeatherUseCase provideCurrentWeatherUseCase(CurrentWeatherDataSource dataSource,
                                                       ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread) {
        return new CurrentWeatherUseCase(dataSource, threadExecutor, postExecutionThread);
    }
}
