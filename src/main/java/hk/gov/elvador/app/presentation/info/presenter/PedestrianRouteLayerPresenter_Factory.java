/*
 * Dagger Factory that builds PedestrianRouteLayerPresenter from a single use-case provider. The
 * provider is asked for the use case only when get() runs, and every call constructs a new
 * presenter around it.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.PedestrianRouteUseCase;

import javax.inject.Provider;

public final class PedestrianRouteLayerPresenter_Factory implements Factory<PedestrianRouteLayerPresenter> {
  private final Provider<PedestrianRouteUseCase> pedestrianRouteUseCaseProvider;

  public PedestrianRouteLayerPresenter_Factory(
      Provider<PedestrianRouteUseCase> pedestrianRouteUseCaseProvider) {
    this.pedestrianRouteUseCaseProvider = pedestrianRouteUseCaseProvider;
  }

  @Override
  public PedestrianRouteLayerPresenter get() {
    return new PedestrianRouteLayerPresenter(pedestrianRouteUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<PedestrianRouteLayerPresenter> create(
      Provider<PedestrianRouteUseCase> pedestrianRouteUseCaseProvider) {
    return new PedestrianRouteLayerPresenter_Factory(pedestrianRouteUseCaseProvider);
  }
}
