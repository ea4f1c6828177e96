/*
 * Declares two bindings, both marked @PerActivity. The first builds an EkeUserDataSource from the
 * HTTP client and a single URL taken from LanguageDependConstants. The second wraps whatever
 * EkeUserDataSource is bound, which in this module is the first binding, into an EkeUserUseCase
 * together with a ThreadExecutor and a PostExecutionThread.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.Provides;

import hk.gov.elvador.app.data.splash.EkeUserDataSourceImpl;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.splash.home.datasource.EkeUserDataSource;
import hk.gov.elvador.app.domain.splash.home.interactor.EkeUserUseCase;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.di.PerActivity;

import okhttp3.OkHttpClient;

@dagger.Module
public class SplashModule {

    @Provides
    @PerActivity
    EkeUserDataSource provideEkeUserDataSource(OkHttpClient client, LanguageDependConstants constants) {
        // Only the URL string is read from the constants, and only once, when the data source is
        // built. A source that already exists keeps the URL it was given.
        return new EkeUserDataSourceImpl(client, constants.getCheckSocialLoginUrl());
    }

    @Provides
    @PerActivity
    EkeUserUseCase provideEkeUserUseCase(EkeUserDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new EkeUserUseCase(dataSource, threadExecutor, postExecutionThread);
    }

}
