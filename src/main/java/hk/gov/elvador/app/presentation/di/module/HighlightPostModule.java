/*
 * Declares two Dagger bindings for highlight posts. One is a data source built from the shared
 * OkHttpClient and the highlight post URL in LanguageDependConstants; the other is a UseCase
 * qualified by the name highlightPost.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.Provides;

import hk.gov.elvador.app.data.home.datasource.HighlightPostDataSourceImpl;
import hk.gov.elvador.app.domain.home.datasource.HighlightPostDataSource;
import hk.gov.elvador.app.domain.home.interactor.HighlightPostUseCase;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.di.PerActivity;

import javax.inject.Named;

import okhttp3.OkHttpClient;

/**
 * A module to wrap the instantiation of the {@link HighlightPostDataSource}.
 */
@dagger.Module
public class HighlightPostModule {

    @Provides
    @PerActivity
    HighlightPostDataSource provideHighlightPost(OkHttpClient client, LanguageDependConstants constants) {
        return new HighlightPostDataSourceImpl(client, constants.getHighlightPostUrl());
    }

    @Provides
    @PerActivity
    @Named("highlightPost")
    UseCase provideHighlightPostUseCase(HighlightPostUseCase hpuc) {
        return hpuc;
    }

}
