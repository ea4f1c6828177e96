/*
 * Supplies FacilityInfoPresenter instances for Dagger. Each get() constructs a new presenter with
 * the use case its provider returns, and create wraps a provider into a factory; nothing is
 * cached.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.FacilityInfoUseCase;

import javax.inject.Provider;

public final class FacilityInfoPresenter_Factory implements Factory<FacilityInfoPresenter> {
  private final Provider<FacilityInfoUseCase> facilityInfoUseCaseProvider;

  public FacilityInfoPresenter_Factory(
      Provider<FacilityInfoUseCase> facilityInfoUseCaseProvider) {  
    this.facilityInfoUseCaseProvider = facilityInfoUseCaseProvider;
  }

  @Override
  public FacilityInfoPresenter get() {    
    return new FacilityInfoPresenter(facilityInfoUseCaseProvider.get());
  }

  public static Factory<FacilityInfoPresenter> create(
      Provider<FacilityInfoUseCase> facilityInfoUseCaseProvider) {    
    return new FacilityInfoPresenter_Factory(facilityInfoUseCaseProvider);
  }
}
