/*
 * Supplies LanguageDependConstants by passing an instance taken from constantsProvider through
 * ApplicationModule.provideLangaugeDependConstants. The constructor and create only store the
 * module and the provider, and nothing runs until get.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLangaugeDependConstantsFactory
    implements Factory<LanguageDependConstants> {
  private final ApplicationModule module;
  private final Provider<LanguageDependConstants> constantsProvider;

  public ApplicationModule_ProvideLangaugeDependConstantsFactory(
      ApplicationModule module, Provider<LanguageDependConstants> constantsProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public LanguageDependConstants get() {
    // Runs on every get with no caching. Each call pulls a fresh input from constantsProvider, and
    // a null result from the module becomes a NullPointerException, so consumers never receive
    // null.
    LanguageDependConstants provided =
        module.provideLangaugeDependConstants(constantsProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LanguageDependConstants> create(
      ApplicationModule module, Provider<LanguageDependConstants> constantsProvider) {
    return new ApplicationModule_ProvideLangaugeDependConstantsFactory(
        module, constantsProvider);
  }
}
