package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.splash.home.datasource.EkeUserDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies an EkeUserDataSource by passing an OkHttpClient and the LanguageDependConstants to
 * SplashModule.provideEkeUserDataSource, which reads the URL from the constants. Each get() asks
 * both providers again and calls the module method.
 */
public final class SplashModule_ProvideEkeUserDataSourceFactory
    implements Factory<EkeUserDataSource> {
  /**
   * The module instance whose provideEkeUserDataSource method builds each result.
   */
  private final SplashModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> constantsProvider;

  public SplashModule_ProvideEkeUserDataSourceFactory(SplashModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public EkeUserDataSource get() {
    // Java evaluates arguments left to right, so the client is fetched before the constants.
    EkeUserDataSource provided = module.provideEkeUserDataSource(okHttpClientProvider.get(), constantsProvider.get());
    // A null data source is refused here, so a null is reported at injection time rather than at
    // first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EkeUserDataSource> create(SplashModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    return new SplashModule_ProvideEkeUserDataSourceFactory(module, okHttpClientProvider, constantsProvider);
  }
}
