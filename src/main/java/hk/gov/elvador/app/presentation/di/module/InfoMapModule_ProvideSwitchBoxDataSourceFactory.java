/*
 * Supplies a SwitchBoxDataSource by passing the OkHttpClient and LanguageDependConstants from
 * their providers to InfoMapModule's provideSwitchBoxDataSource. Each get() reads both providers
 * and calls the module method again, with nothing cached in this factory.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.SwitchBoxDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class InfoMapModule_ProvideSwitchBoxDataSourceFactory implements Factory<SwitchBoxDataSource> {
  private final InfoMapModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<LanguageDependConstants> languageDependConstantsProvider;

  public InfoMapModule_ProvideSwitchBoxDataSourceFactory(InfoMapModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> languageDependConstantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.languageDependConstantsProvider = languageDependConstantsProvider;
  }

  @Override public SwitchBoxDataSource get() {
    SwitchBoxDataSource switchBoxDataSource = module.provideSwitchBoxDataSource(okHttpClientProvider.get(), languageDependConstantsProvider.get());
    // Enforces that the module method returns a non-null data source. A null result fails with a
    // NullPointerException at this point.
    if (switchBoxDataSource == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return switchBoxDataSource;
  }

  /**
   * Static creation path that stores the module and providers only. The data source is built
   * inside get().
   */
  public static Factory<SwitchBoxDataSource> create(InfoMapModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> languageDependConstantsProvider) {
    return new InfoMapModule_ProvideSwitchBoxDataSourceFactory(module, okHttpClientProvider, languageDependConstantsProvider);
  }
}
