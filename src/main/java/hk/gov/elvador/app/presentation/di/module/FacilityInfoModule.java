/*
 * Binds an HTTP-backed FacilityInfoDataSource and the FacilityInfoUseCase built on it.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.Provides;

import hk.gov.elvador.app.data.info.datasource.FacilityInfoDataSourceImpl;
import hk.gov.elvador.app.domain.info.datasource.FacilityInfoDataSource;
import hk.gov.elvador.app.domain.info.interactor.FacilityInfoUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.di.PerActivity;

import okhttp3.OkHttpClient;

@dagger.Module
public class FacilityInfoModule {

    /**
     * Combines the OkHttpClient with the facility info URL read from LanguageDependConstants. The
     * method has the same name as one in FacilityDataSourceModule, but the return type differs, so
     * the two bindings are keyed apart.
     */
    @Provides
    @PerActivity
    FacilityInfoDataSource provideFacilityInfoDataSource(OkHttpClient okHttpClient,
                                           LanguageDependConstants languageDependConstants) {
        return new FacilityInfoDataSourceImpl(okHttpClient, languageDependConstants.getFacilityInfoUrl());
    }

    /**
     * Wraps the data source bound above together with the executor pair.
     */
    @Provides
    @PerActivity
    FacilityInfoUseCase provideFacilityInfoUseCase(FacilityInfoDataSource facilityInfoDataSource,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new FacilityInfoUseCase(facilityInfoDataSource, threadExecutor, postExecutionThread);
    }
}
