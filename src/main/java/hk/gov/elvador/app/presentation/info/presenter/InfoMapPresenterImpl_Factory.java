/*
 * Dagger Factory that builds InfoMapPresenterImpl from three providers. The providers are stored
 * at construction, and each is asked for its dependency only when get() runs. A new presenter is
 * constructed on every get() call, while whether the use cases themselves are shared depends on
 * how each provider is scoped.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.IdentifyUseCase;
import hk.gov.elvador.app.domain.info.interactor.NearestFacilityUseCase;
import hk.gov.elvador.app.domain.info.interactor.TrafficCamUseCase;

import javax.inject.Provider;

public final class InfoMapPresenterImpl_Factory implements Factory<InfoMapPresenterImpl> {
  private final Provider<TrafficCamUseCase> trafficCamUseCaseProvider;

  private final Provider<IdentifyUseCase> identifyUseCaseProvider;

  private final Provider<NearestFacilityUseCase> nearestFacilityUseCaseProvider;

  public InfoMapPresenterImpl_Factory(
      Provider<TrafficCamUseCase> trafficCamUseCaseProvider,
      Provider<IdentifyUseCase> identifyUseCaseProvider,
      Provider<NearestFacilityUseCase> nearestFacilityUseCaseProvider) {
    this.trafficCamUseCaseProvider = trafficCamUseCaseProvider;
    this.identifyUseCaseProvider = identifyUseCaseProvider;
    this.nearestFacilityUseCaseProvider = nearestFacilityUseCaseProvider;
  }

  /**
   * Provider calls follow the constructor's parameter order: traffic camera, identify, then
   * nearest facility.
   */
  @Override
  public InfoMapPresenterImpl get() {
    return new InfoMapPresenterImpl(
        trafficCamUseCaseProvider.get(),
        identifyUseCaseProvider.get(),
        nearestFacilityUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same three providers.
   */
  public static Factory<InfoMapPresenterImpl> create(
      Provider<TrafficCamUseCase> trafficCamUseCaseProvider,
      Provider<IdentifyUseCase> identifyUseCaseProvider,
      Provider<NearestFacilityUseCase> nearestFacilityUseCaseProvider) {
    return new InfoMapPresenterImpl_Factory(
        trafficCamUseCaseProvider, identifyUseCaseProvider, nearestFacilityUseCaseProvider);
  }
}
