/*
 * Dagger module that builds one OkHttpClient per singleton-scoped component by delegating to
 * HttpClientUtil.getOkHttpClient with the injected Context.
 */
package hk.gov.elvador.app.presentation.di.module;

import android.content.Context;

import dagger.Provides;

import hk.gov.elvador.app.data.util.HttpClientUtil;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module
public class NetModule {
    public NetModule() {
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Context context) {
        return HttpClientUtil.getOkHttpClient(context);
    }
}
