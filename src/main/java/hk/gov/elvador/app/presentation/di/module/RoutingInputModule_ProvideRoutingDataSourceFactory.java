/*
 * Supplies a RoutingDataSource by handing an OkHttpClient and the LanguageDependConstants to
 * RoutingInputModule.provideRoutingDataSource. The constructor and create only record the module
 * and the providers. Each get() asks both providers again and calls the module method, with no
 * caching in this class.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.routing.datasource.RoutingDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RoutingInputModule_ProvideRoutingDataSourceFactory
    implements Factory<RoutingDataSource> {
  private final RoutingInputModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> constantsProvider;

  public RoutingInputModule_ProvideRoutingDataSourceFactory(RoutingInputModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public RoutingDataSource get() {
    // The client is fetched first and the constants second, in Java's left-to-right order of
    // argument evaluation.
    RoutingDataSource provided = module.provideRoutingDataSource(okHttpClientProvider.get(), constantsProvider.get());
    // A null data source is refused here, so a null is reported at injection time rather than at
    // first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RoutingDataSource> create(RoutingInputModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    return new RoutingInputModule_ProvideRoutingDataSourceFactory(module, okHttpClientProvider, constantsProvider);
  }
}
