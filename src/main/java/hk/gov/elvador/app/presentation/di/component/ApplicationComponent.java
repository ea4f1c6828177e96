package hk.gov.elvador.app.presentation.di.component;

import android.content.Context;

import dagger.Component;

import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.di.module.ApplicationModule;
import hk.gov.elvador.app.presentation.di.module.NetModule;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * A component whose lifetime is the life of the application. The activity components depend on
 * it and take these four bindings from it.
 */
@Singleton
@Component(modules = {ApplicationModule.class, NetModule.class})
public interface ApplicationComponent {
    Context context();

    OkHttpClient okHttpClient();

    ThreadExecutor threadExecutor();

    PostExecutionThread postExecutionThread();
}
