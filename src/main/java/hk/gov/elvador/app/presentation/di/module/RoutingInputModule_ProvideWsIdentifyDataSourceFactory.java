/*
 * Supplies a WsIdentifyDataSource, a type from the info domain package, through
 * RoutingInputModule.provideWsIdentifyDataSource. It feeds that method an OkHttpClient and the
 * LanguageDependConstants taken from its providers. The constructor and create only store these
 * references. Each get() asks both providers again and runs the module method, with no caching
 * here.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.WsIdentifyDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RoutingInputModule_ProvideWsIdentifyDataSourceFactory
    implements Factory<WsIdentifyDataSource> {
  private final RoutingInputModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> constantsProvider;

  public RoutingInputModule_ProvideWsIdentifyDataSourceFactory(RoutingInputModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public WsIdentifyDataSource get() {
    // The client provider is asked before the constants provider. If either throws, no data source
    // is built.
    WsIdentifyDataSource provided = module.provideWsIdentifyDataSource(okHttpClientProvider.get(), constantsProvider.get());
    // A null from the module method is turned into a NullPointerException here, so callers never
    // receive a null data source.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WsIdentifyDataSource> create(RoutingInputModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    return new RoutingInputModule_ProvideWsIdentifyDataSourceFactory(module, okHttpClientProvider, constantsProvider);
  }
}
