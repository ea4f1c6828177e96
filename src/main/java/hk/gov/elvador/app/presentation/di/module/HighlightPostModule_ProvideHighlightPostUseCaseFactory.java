/*
 * Takes the HighlightPostUseCase from its provider and passes it through
 * HighlightPostModule.provideHighlightPostUseCase, which returns it unchanged as a UseCase. Throws
 * NullPointerException if the result is null.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.home.interactor.HighlightPostUseCase;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import javax.inject.Provider;

public final class HighlightPostModule_ProvideHighlightPostUseCaseFactory implements Factory<UseCase> {
  private final HighlightPostModule module;

  private final Provider<HighlightPostUseCase> highlightPostUseCaseProvider;

  public HighlightPostModule_ProvideHighlightPostUseCaseFactory(HighlightPostModule module,
      Provider<HighlightPostUseCase> highlightPostUseCaseProvider) {  
    this.module = module;
    this.highlightPostUseCaseProvider = highlightPostUseCaseProvider;
  }

  @Override 
  public UseCase get() {  
    // The object comes from whatever binding supplies HighlightPostUseCase; this factory only
    // changes its declared type, so repeated calls return whatever that binding returns.
    UseCase uc = module.provideHighlightPostUseCase(highlightPostUseCaseProvider.get());
    if (uc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uc;
  }

  public static Factory<UseCase> create(HighlightPostModule module, Provider<HighlightPostUseCase> highlightPostUseCaseProvider) {  
    return new HighlightPostModule_ProvideHighlightPostUseCaseFactory(module, highlightPostUseCaseProvider);
  }
}
