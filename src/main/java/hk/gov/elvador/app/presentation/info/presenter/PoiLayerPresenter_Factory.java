/*
 * Dagger factory that creates a new PoiLayerPresenter on every get call, taking a fresh PoiUseCase
 * from the provider each time, so nothing is cached here; create wraps a provider in a new
 * factory.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.PoiUseCase;

import javax.inject.Provider;

public final class PoiLayerPresenter_Factory implements Factory<PoiLayerPresenter> {
  private final Provider<PoiUseCase> poiUseCaseProvider;

  public PoiLayerPresenter_Factory(Provider<PoiUseCase> poiUseCaseProvider) {
    this.poiUseCaseProvider = poiUseCaseProvider;
  }

  @Override
  public PoiLayerPresenter get() {
    return new PoiLayerPresenter(poiUseCaseProvider.get());
  }

  public static Factory<PoiLayerPresenter> create(Provider<PoiUseCase> poiUseCaseProvider) {
    return new PoiLayerPresenter_Factory(poiUseCaseProvider);
  }
}
