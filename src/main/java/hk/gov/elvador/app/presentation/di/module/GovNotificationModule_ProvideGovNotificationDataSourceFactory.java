/*
 * Builds the GovNotificationDataSource by asking GovNotificationModule to combine an OkHttpClient
 * with the LanguageDependConstants. Both are taken from providers when get() runs, not at
 * construction. No result is stored, so each get() call invokes the module again, and a null from
 * it becomes a NullPointerException.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.GovNotificationDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A {@link dagger.internal.Factory} for
 * {@link GovNotificationModule#provideGovNotificationDataSource(okhttp3.OkHttpClient, hk.gov.elvador.app.presentation.LanguageDependConstants)}.
 *
 */
public final class GovNotificationModule_ProvideGovNotificationDataSourceFactory implements Factory<GovNotificationDataSource> {
  private final GovNotificationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LanguageDependConstants> constantProvider;

  public GovNotificationModule_ProvideGovNotificationDataSourceFactory(GovNotificationModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantProvider = constantProvider;
  }

  @Override 
  public GovNotificationDataSource get() {  
    // The client is requested before the constants, following Java's left-to-right argument order.
    GovNotificationDataSource source = module.provideGovNotificationDataSource(okHttpClientProvider.get(), constantProvider.get());
    // A null here would otherwise reach every consumer of the binding; failing now puts the error
    // at the module method.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<GovNotificationDataSource> create(GovNotificationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> constantProvider) {  
    return new GovNotificationModule_ProvideGovNotificationDataSourceFactory(module, okHttpClientProvider, constantProvider);
  }
}
