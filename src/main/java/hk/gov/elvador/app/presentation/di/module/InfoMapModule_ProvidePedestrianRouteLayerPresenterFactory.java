/*
 * Supplies a PedestrianRouteLayerPresenter. It takes a PedestrianRouteUseCase from its provider
 * and passes it to InfoMapModule's providePedestrianRouteLayerPresenter. The use case provider is
 * read on every get(), so each presenter built here receives whatever that provider yields at that
 * moment.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.PedestrianRouteUseCase;
import hk.gov.elvador.app.presentation.info.presenter.PedestrianRouteLayerPresenter;

import javax.inject.Provider;

public final class InfoMapModule_ProvidePedestrianRouteLayerPresenterFactory implements Factory<PedestrianRouteLayerPresenter> {
  private final InfoMapModule module;
  private final Provider<PedestrianRouteUseCase> pedestrianRouteUseCaseProvider;

  public InfoMapModule_ProvidePedestrianRouteLayerPresenterFactory(InfoMapModule module, Provider<PedestrianRouteUseCase> pedestrianRouteUseCaseProvider) {
    this.module = module;
    this.pedestrianRouteUseCaseProvider = pedestrianRouteUseCaseProvider;
  }

  @Override public PedestrianRouteLayerPresenter get() {
    PedestrianRouteLayerPresenter pedestrianRouteLayerPresenter = module.providePedestrianRouteLayerPresenter(pedestrianRouteUseCaseProvider.get());
    // A null presenter from the module is rejected with a NullPointerException rather than
    // injected.
    if (pedestrianRouteLayerPresenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return pedestrianRouteLayerPresenter;
  }

  /**
   * Static creation path that calls neither the module nor the provider.
   */
  public static Factory<PedestrianRouteLayerPresenter> create(InfoMapModule module, Provider<PedestrianRouteUseCase> pedestrianRouteUseCaseProvider) {
    return new InfoMapModule_ProvidePedestrianRouteLayerPresenterFactory(module, pedestrianRouteUseCaseProvider);
  }
}
