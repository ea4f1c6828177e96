/*
 * Supplies NearestFacilityWithTypeDataSource by calling
 * InfoMapModule.provideNearestFacilityWithTypeDataSource with an OkHttpClient and
 * LanguageDependConstants obtained from providers each time get() runs. The module turns these
 * into an implementation bound to the nearest-facility-with-type URL. This factory throws
 * NullPointerException if that call returns null.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.NearestFacilityWithTypeDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class InfoMapModule_ProvideNearestFacilityWithTypeDataSourceFactory implements Factory<NearestFacilityWithTypeDataSource> {
  private final InfoMapModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Named differently from the constantProvider fields in sibling factories but plays the same
   * role: it yields the constants the module reads the URL from.
   */
  private final Provider<LanguageDependConstants> languageDependConstantsProvider;

  public InfoMapModule_ProvideNearestFacilityWithTypeDataSourceFactory(InfoMapModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> languageDependConstantsProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.languageDependConstantsProvider = languageDependConstantsProvider;
  }

  @Override 
  public NearestFacilityWithTypeDataSource get() {  
    // Client first, then constants, by Java's left-to-right argument order.
    NearestFacilityWithTypeDataSource source = module.provideNearestFacilityWithTypeDataSource(okHttpClientProvider.get(), languageDependConstantsProvider.get());
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<NearestFacilityWithTypeDataSource> create(InfoMapModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<LanguageDependConstants> languageDependConstantsProvider) {  
    return new InfoMapModule_ProvideNearestFacilityWithTypeDataSourceFactory(module, okHttpClientProvider, languageDependConstantsProvider);
  }
}
