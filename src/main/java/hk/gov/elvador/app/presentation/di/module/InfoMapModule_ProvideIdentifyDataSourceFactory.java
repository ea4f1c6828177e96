/*
 * Supplies IdentifyDataSource by handing the LanguageDependConstants from its provider to
 * InfoMapModule.provideIdentifyDataSource on each get() and refusing a null result. Only the
 * constants are needed, because that module method reads just the identify URL from them.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.IdentifyDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

public final class InfoMapModule_ProvideIdentifyDataSourceFactory implements Factory<IdentifyDataSource> {
  private final InfoMapModule module;

  private final Provider<LanguageDependConstants> constantProvider;

  public InfoMapModule_ProvideIdentifyDataSourceFactory(InfoMapModule module,
      Provider<LanguageDependConstants> constantProvider) {  
    this.module = module;
    this.constantProvider = constantProvider;
  }

  @Override 
  public IdentifyDataSource get() {  
    // The constants are fetched at call time, so the URL used comes from whatever constants object
    // the provider returns now.
    IdentifyDataSource source = module.provideIdentifyDataSource(constantProvider.get());
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<IdentifyDataSource> create(InfoMapModule module, Provider<LanguageDependConstants> constantProvider) {  
    return new InfoMapModule_ProvideIdentifyDataSourceFactory(module, constantProvider);
  }
}
