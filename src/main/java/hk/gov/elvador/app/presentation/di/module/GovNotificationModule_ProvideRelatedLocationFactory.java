/*
 * Yields the SpecialTrafficNewsDataSource binding by passing a provided OkHttpClient and
 * LanguageDependConstants to GovNotificationModule.provideRelatedLocation, then guarding against a
 * null result. The method name and the returned type differ, and Dagger matches this binding by
 * the type.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.SpecialTrafficNewsDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GovNotificationModule_ProvideRelatedLocationFactory implements Factory<SpecialTrafficNewsDataSource> {
  private final GovNotificationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> constantProvider;

  public GovNotificationModule_ProvideRelatedLocationFactory(GovNotificationModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantProvider = constantProvider;
  }

  @Override 
  public SpecialTrafficNewsDataSource get() {  
    // Both dependencies are fetched from their providers on every call; whether they are new
    // objects depends on how those bindings are set up.
    SpecialTrafficNewsDataSource source = module.provideRelatedLocation(okHttpClientProvider.get(), constantProvider.get());
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  /**
   * Static entry point equivalent to the constructor, taking the same three arguments in the same
   * order.
   */
  public static Factory<SpecialTrafficNewsDataSource> create(GovNotificationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> constantProvider) {  
    return new GovNotificationModule_ProvideRelatedLocationFactory(module, okHttpClientProvider, constantProvider);
  }
}
