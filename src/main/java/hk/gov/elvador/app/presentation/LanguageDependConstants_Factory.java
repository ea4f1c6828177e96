/*
 * Dagger factory for LanguageDependConstants. It holds a Context provider, and on each get it asks
 * that provider for a Context and builds a new instance around it.
 */
package hk.gov.elvador.app.presentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageDependConstants_Factory implements Factory<LanguageDependConstants> {
  private final Provider<Context> contextProvider;

  public LanguageDependConstants_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageDependConstants get() {
    // Creates a new object on every call.
    return new LanguageDependConstants(contextProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<LanguageDependConstants> create(Provider<Context> contextProvider) {
    return new LanguageDependConstants_Factory(contextProvider);
  }
}
