/*
 * Supplies a RelatedLocationDataSource by passing an OkHttpClient and the LanguageDependConstants
 * from their providers to RoutingInputModule.provideRelatedLocation. Storing the module and
 * providers, in the constructor or through create, does no other work. Each get() call asks both
 * providers again and builds the result through the module method, so this factory on its own
 * hands out a new result per call.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.routing.datasource.RelatedLocationDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RoutingInputModule_ProvideRelatedLocationFactory
    implements Factory<RelatedLocationDataSource> {
  private final RoutingInputModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> constantsProvider;

  public RoutingInputModule_ProvideRelatedLocationFactory(RoutingInputModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public RelatedLocationDataSource get() {
    // The client provider is asked before the constants provider, because Java evaluates arguments
    // left to right.
    RelatedLocationDataSource provided = module.provideRelatedLocation(okHttpClientProvider.get(), constantsProvider.get());
    // The module method must not return null; a null is turned into a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RelatedLocationDataSource> create(RoutingInputModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    return new RoutingInputModule_ProvideRelatedLocationFactory(module, okHttpClientProvider, constantsProvider);
  }
}
