/*
 * Supplies a TsiPointDataSource by passing the OkHttpClient and the LanguageDependConstants from
 * constantProvider to InfoMapModule's provideTsiPointDataSource. Both providers are read again on
 * every get().
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.TsiPointDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class InfoMapModule_ProvideTsiPointDataSourceFactory implements Factory<TsiPointDataSource> {
  private final InfoMapModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<LanguageDependConstants> constantProvider;

  public InfoMapModule_ProvideTsiPointDataSourceFactory(InfoMapModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> constantProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantProvider = constantProvider;
  }

  @Override public TsiPointDataSource get() {
    TsiPointDataSource tsiPointDataSource = module.provideTsiPointDataSource(okHttpClientProvider.get(), constantProvider.get());
    // Enforces the non-null contract of the module method. A null result raises a
    // NullPointerException here.
    if (tsiPointDataSource == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return tsiPointDataSource;
  }

  /**
   * Static creation path that stores the module and the two providers without resolving them.
   */
  public static Factory<TsiPointDataSource> create(InfoMapModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> constantProvider) {
    return new InfoMapModule_ProvideTsiPointDataSourceFactory(module, okHttpClientProvider, constantProvider);
  }
}
