/*
 * Delivers a FacilityDataSourceDataSource by calling
 * FacilityDataSourceModule.provideFacilityInfoDataSource with an OkHttpClient and a
 * LanguageDependConstants drawn from providers on every get(). The class name follows that
 * method's name rather than the returned type, and no instance is kept between calls.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.FacilityDataSourceDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FacilityDataSourceModule_ProvideFacilityInfoDataSourceFactory
    implements Factory<FacilityDataSourceDataSource> {
  private final FacilityDataSourceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> languageDependConstantsProvider;

  public FacilityDataSourceModule_ProvideFacilityInfoDataSourceFactory(
      FacilityDataSourceModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> languageDependConstantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.languageDependConstantsProvider = languageDependConstantsProvider;
  }

  @Override
  public FacilityDataSourceDataSource get() {
    // Both providers are resolved before the module runs, client first.
    FacilityDataSourceDataSource fids =
        module.provideFacilityInfoDataSource(
            okHttpClientProvider.get(), languageDependConstantsProvider.get());
    // Provision fails with a NullPointerException if the module returns null.
    if (fids == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return fids;
  }

  /**
   * Wraps the constructor so callers can hold the result as a plain Factory.
   */
  public static Factory<FacilityDataSourceDataSource> create(
      FacilityDataSourceModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> languageDependConstantsProvider) {
    return new FacilityDataSourceModule_ProvideFacilityInfoDataSourceFactory(
        module, okHttpClientProvider, languageDependConstantsProvider);
  }
}
