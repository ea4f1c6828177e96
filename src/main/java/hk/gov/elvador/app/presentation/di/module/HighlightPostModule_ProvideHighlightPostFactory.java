/*
 * Lets Dagger obtain the HighlightPostDataSource by calling
 * HighlightPostModule.provideHighlightPost with an OkHttpClient and LanguageDependConstants
 * fetched from providers on each get(). The factory holds only references, so the module call runs
 * on every request, and a null from it is turned into a NullPointerException.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.home.datasource.HighlightPostDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HighlightPostModule_ProvideHighlightPostFactory implements Factory<HighlightPostDataSource> {
  private final HighlightPostModule module;

  /**
   * Supplies the HTTP client that the module passes, together with the highlight post URL, into
   * the data source.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> constantsProvider;

  public HighlightPostModule_ProvideHighlightPostFactory(HighlightPostModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override 
  public HighlightPostDataSource get() {  
    HighlightPostDataSource source = module.provideHighlightPost(okHttpClientProvider.get(), constantsProvider.get());
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  /**
   * Static way to build the factory with the same arguments as the constructor.
   */
  public static Factory<HighlightPostDataSource> create(HighlightPostModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> constantsProvider) {  
    return new HighlightPostModule_ProvideHighlightPostFactory(module, okHttpClientProvider, constantsProvider);
  }
}
