/*
 * Yields a CarParkVacancyDataSource by handing an OkHttpClient and a LanguageDependConstants to
 * CarParkModule.provideCarParkVacancyDs, taking both from providers on every get(). Nothing is
 * cached here, and a null from the module is turned into a NullPointerException.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.CarParkVacancyDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CarParkModule_ProvideCarParkVacancyDsFactory
    implements Factory<CarParkVacancyDataSource> {
  private final CarParkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> constantsProvider;

  public CarParkModule_ProvideCarParkVacancyDsFactory(
      CarParkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public CarParkVacancyDataSource get() {
    // The client provider is resolved before the constants provider, matching the module method's
    // parameter order.
    CarParkVacancyDataSource cpvds =
        module.provideCarParkVacancyDs(okHttpClientProvider.get(), constantsProvider.get());
    if (cpvds == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cpvds;
  }

  /**
   * Same wiring as the constructor, returned under the Factory interface so callers see only
   * get().
   */
  public static Factory<CarParkVacancyDataSource> create(
      CarParkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    return new CarParkModule_ProvideCarParkVacancyDsFactory(
        module, okHttpClientProvider, constantsProvider);
  }
}
