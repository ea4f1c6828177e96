/*
 * Dagger factory for SwitchBoxPresenter. Each get builds a new presenter from a use case taken
 * from the provider at that moment, so presenters share a use case only if the provider returns
 * the same one.
 */
package hk.gov.elvador.app.presentation.info.view;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.SwitchBoxUseCase;

import javax.inject.Provider;

public final class SwitchBoxPresenter_Factory implements Factory<SwitchBoxPresenter> {
  private final Provider<SwitchBoxUseCase> useCaseProvider;

  public SwitchBoxPresenter_Factory(Provider<SwitchBoxUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SwitchBoxPresenter get() {
    return new SwitchBoxPresenter(useCaseProvider.get());
  }

  public static Factory<SwitchBoxPresenter> create(Provider<SwitchBoxUseCase> useCaseProvider) {
    return new SwitchBoxPresenter_Factory(useCaseProvider);
  }
}
