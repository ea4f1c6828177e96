/*
 * Binds an HTTP-backed FacilityDataSourceDataSource and the FacilityDataSourceUseCase that reads
 * from it.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.Provides;

import hk.gov.elvador.app.data.info.datasource.FacilityDataSourceDataSourceImpl;
import hk.gov.elvador.app.domain.info.datasource.FacilityDataSourceDataSource;
import hk.gov.elvador.app.domain.info.interactor.FacilityDataSourceUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.di.PerActivity;

import okhttp3.OkHttpClient;

@dagger.Module
public class FacilityDataSourceModule {

    /**
     * Although named provideFacilityInfoDataSource, this returns a FacilityDataSourceDataSource
     * built from the OkHttpClient and the URL from getFacilityDataSourceUrl().
     */
    @Provides
    @PerActivity
    FacilityDataSourceDataSource provideFacilityInfoDataSource(OkHttpClient okHttpClient,
                                           LanguageDependConstants languageDependConstants) {
        return new FacilityDataSourceDataSourceImpl(okHttpClient, languageDependConstants.getFacilityDataSourceUrl());
    }

    /**
     * Takes the data source bound above together with the two executors. Dagger matches bindings
     * by return type, so the word Info in these method names does not tie them to
     * FacilityInfoModule.
     */
    @Provides
    @PerActivity
    FacilityDataSourceUseCase provideFacilityInfoUseCase(FacilityDataSourceDataSource facilityDataSourceDataSource,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new FacilityDataSourceUseCase(facilityDataSourceDataSource, threadExecutor, postExecutionThread);
    }
}
