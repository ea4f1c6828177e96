/*
 * Supplies app-wide bindings to Dagger: the application as the Context, and JobExecutor and
 * UIThread under their executor interfaces, with each @Provides method marked @Singleton.
 */
package hk.gov.elvador.app.presentation.di.module;

import android.content.Context;

import dagger.Provides;

import hk.gov.elvador.app.data.executor.JobExecutor;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.UIThread;

import javax.inject.Singleton;

/**
 * Provides the objects that live as long as the application.
 */
@dagger.Module
public class ApplicationModule {
    private final AndroidApplication application;

    /**
     * The application passed here is what every Context request in the application component
     * receives.
     */
    public ApplicationModule(AndroidApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return this.application;
    }

    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        // Returns the injected JobExecutor itself, so ThreadExecutor and JobExecutor requests
        // share one object.
        return jobExecutor;
    }

    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        // Likewise exposes the injected UIThread as the PostExecutionThread.
        return uiThread;
    }

    @Provides
    @Singleton
    LanguageDependConstants provideLangaugeDependConstants(LanguageDependConstants constants) {
        return constants;
    }
}
