/*
 * Supplies a PoiDataSource by handing the OkHttpClient and LanguageDependConstants from their
 * providers to InfoMapModule's providePoiDataSource. Both providers are queried afresh on every
 * get(), and the module method is called each time.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.PoiDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class InfoMapModule_ProvidePoiDataSourceFactory implements Factory<PoiDataSource> {
  private final InfoMapModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<LanguageDependConstants> languageDependConstantsProvider;

  public InfoMapModule_ProvidePoiDataSourceFactory(InfoMapModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> languageDependConstantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.languageDependConstantsProvider = languageDependConstantsProvider;
  }

  @Override public PoiDataSource get() {
    PoiDataSource poiDataSource = module.providePoiDataSource(okHttpClientProvider.get(), languageDependConstantsProvider.get());
    // The module method must not return null. If it does, injection stops here with a
    // NullPointerException.
    if (poiDataSource == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return poiDataSource;
  }

  /**
   * Static creation path that only stores the module and the two providers, without resolving
   * them.
   */
  public static Factory<PoiDataSource> create(InfoMapModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> languageDependConstantsProvider) {
    return new InfoMapModule_ProvidePoiDataSourceFactory(module, okHttpClientProvider, languageDependConstantsProvider);
  }
}
