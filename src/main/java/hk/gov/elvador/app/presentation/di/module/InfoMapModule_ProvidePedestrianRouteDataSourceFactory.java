/*
 * Supplies a PedestrianRouteDataSource by passing the OkHttpClient and LanguageDependConstants
 * from their providers to InfoMapModule's providePedestrianRouteDataSource. Each get() resolves
 * both providers again and calls the module again. Whether the client is shared between instances
 * depends on how the OkHttpClient provider is scoped.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.PedestrianRouteDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class InfoMapModule_ProvidePedestrianRouteDataSourceFactory implements Factory<PedestrianRouteDataSource> {
  private final InfoMapModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<LanguageDependConstants> languageDependConstantsProvider;

  public InfoMapModule_ProvidePedestrianRouteDataSourceFactory(InfoMapModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> languageDependConstantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.languageDependConstantsProvider = languageDependConstantsProvider;
  }

  @Override public PedestrianRouteDataSource get() {
    PedestrianRouteDataSource pedestrianRouteDataSource = module.providePedestrianRouteDataSource(okHttpClientProvider.get(), languageDependConstantsProvider.get());
    // Keeps the rule that the module method never yields null. A null result surfaces as a
    // NullPointerException at injection time.
    if (pedestrianRouteDataSource == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return pedestrianRouteDataSource;
  }

  /**
   * Only stores the module and the providers. The data source is created on each get().
   */
  public static Factory<PedestrianRouteDataSource> create(InfoMapModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> languageDependConstantsProvider) {
    return new InfoMapModule_ProvidePedestrianRouteDataSourceFactory(module, okHttpClientProvider, languageDependConstantsProvider);
  }
}
