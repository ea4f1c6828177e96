/*
 * Wires two independent HTTP-backed chains, one for government notifications and one for special
 * traffic news. Each data source is built from the OkHttpClient and its own URL from
 * LanguageDependConstants. Each use case wraps its data source with the ThreadExecutor and
 * PostExecutionThread.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.Provides;

import hk.gov.elvador.app.data.info.datasource.GovNotificationDataSourceImpl;
import hk.gov.elvador.app.data.info.datasource.SpecialTrafficNewsDataSourceImpl;
import hk.gov.elvador.app.domain.info.datasource.GovNotificationDataSource;
import hk.gov.elvador.app.domain.info.datasource.SpecialTrafficNewsDataSource;
import hk.gov.elvador.app.domain.info.interactor.GovNotificationUseCase;
import hk.gov.elvador.app.domain.info.interactor.SpecialTrafficNewsUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.di.PerActivity;

import okhttp3.OkHttpClient;

@dagger.Module
public class GovNotificationModule {

    /**
     * Reads the URL through getGovNotificationUrl() when the data source is built.
     */
    @Provides
    @PerActivity
    GovNotificationDataSource provideGovNotificationDataSource(OkHttpClient okHttpClient,
                                           LanguageDependConstants languageDependConstants) {
        return new GovNotificationDataSourceImpl(okHttpClient, languageDependConstants.getGovNotificationUrl());
    }

    /**
     * Named provideAutoCompleteUseCase, yet it returns a GovNotificationUseCase. Dagger binds by
     * return type, so consumers of GovNotificationUseCase receive this whatever the name.
     */
    @Provides
    @PerActivity
    GovNotificationUseCase provideAutoCompleteUseCase(GovNotificationDataSource govNotificationDataSource,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new GovNotificationUseCase(govNotificationDataSource, threadExecutor, postExecutionThread);
    }

    /**
     * Named provideRelatedLocation, it builds the SpecialTrafficNewsDataSource from
     * getSpecialTrafficNewsUrl(). Renaming it changes only the generated factory name, not which
     * type it binds.
     */
    @Provides
    @PerActivity
    SpecialTrafficNewsDataSource provideRelatedLocation(OkHttpClient okHttpClient,
                                                        LanguageDependConstants languageDependConstants) {
        return new SpecialTrafficNewsDataSourceImpl(okHttpClient, languageDependConstants.getSpecialTrafficNewsUrl());
    }

    /**
     * Consumes the SpecialTrafficNewsDataSource bound by provideRelatedLocation, not the
     * notification source.
     */
    @Provides
    @PerActivity
    SpecialTrafficNewsUseCase provideSpecialTrafficNewsUseCase(SpecialTrafficNewsDataSource specialTrafficNewsDataSource,
                                                               ThreadExecutor threadExecutor,
                                                               PostExecutionThread postExecutionThread) {
        return new SpecialTrafficNewsUseCase(specialTrafficNewsDataSource, threadExecutor, postExecutionThread);
    }

}
