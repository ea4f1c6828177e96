/*
 * Dagger factory that creates a new HomePresenterImpl on every get(). It pulls the use case from
 * the provider at that moment, so the provider's scoping decides whether instances share a use
 * case.
 */
package hk.gov.elvador.app.presentation.home.presenter;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import javax.inject.Provider;

public final class HomePresenterImpl_Factory implements Factory<HomePresenterImpl> {
  private final Provider<UseCase> highlightPostUseCaseProvider;

  public HomePresenterImpl_Factory(Provider<UseCase> highlightPostUseCaseProvider) {
    this.highlightPostUseCaseProvider = highlightPostUseCaseProvider;
  }

  @Override
  public HomePresenterImpl get() {
    return new HomePresenterImpl(highlightPostUseCaseProvider.get());
  }

  public static Factory<HomePresenterImpl> create(Provider<UseCase> highlightPostUseCaseProvider) {
    return new HomePresenterImpl_Factory(highlightPostUseCaseProvider);
  }
}
