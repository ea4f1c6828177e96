/*
 * Produces a CurrentWeatherDataSource by passing a freshly resolved OkHttpClient and
 * LanguageDependConstants to CurrentWeatherModule.provideCurrentWeatherDataSource, which reads the
 * weather URL from the constants. Each get() repeats the whole call, so any reuse of one data
 * source depends on how the holder of this factory wraps it.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.CurrentWeatherDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CurrentWeatherModule_ProvideCurrentWeatherDataSourceFactory implements Factory<CurrentWeatherDataSource> {
  private final CurrentWeatherModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> constantProvider;

  public CurrentWeatherModule_ProvideCurrentWeatherDataSourceFactory(
      CurrentWeatherModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantProvider = constantProvider;
  }

  @Override
  public CurrentWeatherDataSource get() {
    // Resolves the client first and then the constants, in the module's parameter order.
    CurrentWeatherDataSource cwds =
        module.provideCurrentWeatherDataSource(okHttpClientProvider.get(), constantProvider.get());
    // A null data source is reported as a NullPointerException at provision time.
    if (cwds == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cwds;
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<CurrentWeatherDataSource> create(
      CurrentWeatherModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantProvider) {
    return new CurrentWeatherModule_ProvideCurrentWeatherDataSourceFactory(
        module, okHttpClientProvider, constantProvider);
  }
}
