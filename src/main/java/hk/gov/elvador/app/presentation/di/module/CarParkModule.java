/*
 * Dagger module for car park data. It builds two data sources from an OkHttpClient and URLs in
 * LanguageDependConstants, then wraps each in a use case that also takes the thread executor and
 * post-execution thread. The list data source feeds only LanvalixCarParkInfoUseCase, and the
 * vacancy data source feeds only CarParkVacancyUseCase. All four bindings are @PerActivity, so one
 * component keeps one of each.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.Provides;

import hk.gov.elvador.app.data.info.datasource.CarParkListDataSourceImpl;
import hk.gov.elvador.app.data.info.datasource.CarParkVacancyDataSourceImpl;
import hk.gov.elvador.app.domain.info.datasource.CarParkDataSource;
import hk.gov.elvador.app.domain.info.datasource.CarParkVacancyDataSource;
import hk.gov.elvador.app.domain.info.interactor.LanvalixCarParkInfoUseCase;
import hk.gov.elvador.app.domain.info.interactor.CarParkVacancyUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.di.PerActivity;

import okhttp3.OkHttpClient;

@dagger.Module
public class CarParkModule {
    @Provides
    @PerActivity
    CarParkDataSource provideCarPark(OkHttpClient okHttpClient,
                                     LanguageDependConstants languageDependConstants) {
        // Only the car park info URL is passed; the vacancy and feed URLs go to the vacancy data
        // source below.
        return new CarParkListDataSourceImpl(okHttpClient, languageDependConstants.getCarParkInfoUrl());
    }

    @Provides
    @PerActivity
    LanvalixCarParkInfoUseCase provideCarParkListUseCase(CarParkDataSource carParkDataSource,
                                                      ThreadExecutor executor,
                                                      PostExecutionThread postExecutionThread) {
        return new LanvalixCarParkInfoUseCase(carParkDataSource, executor, postExecutionThread);
    }

    @Provides
    @PerActivity
    CarParkVacancyDataSource provideCarParkVacancyDs(OkHttpClient okHttpClient,
                                     LanguageDependConstants languageDependConstants) {
        // Uses two URLs, vacancy first and feed second, in the order
        // CarParkVacancyDataSourceImpl's constructor takes them. It shares the OkHttpClient with
        // the list data source.
        return new CarParkVacancyDataSourceImpl(okHttpClient, languageDependConstants.getCarParkVacancyUrl(),
                languageDependConstants.getCarParkFeedUrl());
    }

    @Provides
    @PerActivity
    CarParkVacancyUseCase provideCarParkVacancyUseCase(CarParkVacancyDataSource carParkVacancyDataSource,
                                                      ThreadExecutor executor,
                                                      PostExecutionThread postExecutionThread) {
        return new CarParkVacancyUseCase(carParkVacancyDataSource, executor, postExecutionThread);
    }
}
