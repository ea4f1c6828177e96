package hk.gov.elvador.app.presentation.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient from the context via the module. Nothing is cached here; the component
 * wraps this factory to keep one client.
 */
public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<Context> contextProvider;

  public NetModule_ProvideOkHttpClientFactory(NetModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.provideOkHttpClient(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(NetModule module, Provider<Context> contextProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, contextProvider);
  }
}
