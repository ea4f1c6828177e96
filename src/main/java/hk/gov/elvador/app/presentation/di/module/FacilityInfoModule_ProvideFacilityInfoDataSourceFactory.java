/*
 * Builds a FacilityInfoDataSource by passing an OkHttpClient and a LanguageDependConstants to
 * FacilityInfoModule.provideFacilityInfoDataSource, resolving each from its provider on every
 * get(). The factory keeps no result, so two get() calls run the module method twice.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.FacilityInfoDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FacilityInfoModule_ProvideFacilityInfoDataSourceFactory
    implements Factory<FacilityInfoDataSource> {
  private final FacilityInfoModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> languageDependConstantsProvider;

  public FacilityInfoModule_ProvideFacilityInfoDataSourceFactory(
      FacilityInfoModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> languageDependConstantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.languageDependConstantsProvider = languageDependConstantsProvider;
  }

  @Override
  public FacilityInfoDataSource get() {
    // The client is fetched before the constants, matching parameter order.
    FacilityInfoDataSource fids =
        module.provideFacilityInfoDataSource(
            okHttpClientProvider.get(), languageDependConstantsProvider.get());
    // Rejects null with a NullPointerException rather than injecting it.
    if (fids == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return fids;
  }

  /**
   * Gives the same result as the constructor, typed as Factory.
   */
  public static Factory<FacilityInfoDataSource> create(
      FacilityInfoModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> languageDependConstantsProvider) {
    return new FacilityInfoModule_ProvideFacilityInfoDataSourceFactory(
        module, okHttpClientProvider, languageDependConstantsProvider);
  }
}
