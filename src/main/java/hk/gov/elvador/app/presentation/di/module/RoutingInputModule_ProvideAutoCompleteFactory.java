/*
 * Supplies an AutoCompleteDataSource to the injection graph by passing an OkHttpClient and the
 * LanguageDependConstants to RoutingInputModule.provideAutoComplete. The constructor and create
 * only store the module and the two providers. Nothing is built until get() runs, and each get()
 * call runs the module method again with whatever the providers return at that moment.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.routing.datasource.AutoCompleteDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RoutingInputModule_ProvideAutoCompleteFactory
    implements Factory<AutoCompleteDataSource> {
  private final RoutingInputModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> constantProvider;

  public RoutingInputModule_ProvideAutoCompleteFactory(RoutingInputModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantProvider = constantProvider;
  }

  @Override
  public AutoCompleteDataSource get() {
    // Java evaluates arguments left to right, so the client provider is asked first; if either
    // provider throws, the module method is never called.
    AutoCompleteDataSource provided = module.provideAutoComplete(okHttpClientProvider.get(), constantProvider.get());
    // A null result is rejected here, so code that receives this data source never gets null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AutoCompleteDataSource> create(RoutingInputModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantProvider) {
    return new RoutingInputModule_ProvideAutoCompleteFactory(module, okHttpClientProvider, constantProvider);
  }
}
