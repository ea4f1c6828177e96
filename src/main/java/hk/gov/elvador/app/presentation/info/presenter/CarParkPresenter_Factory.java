/*
 * Supplies CarParkPresenter instances for Dagger. The factory keeps one provider per use case:
 * Lanvalix detail, vacancy and query task. Nothing is resolved or cached when the factory is
 * built. Each get() asks all three providers for their current instances and passes them to the
 * presenter's constructor in the same order.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.LanvalixCarParkInfoUseCase;
import hk.gov.elvador.app.domain.info.interactor.CarParkVacancyUseCase;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskUseCase;

import javax.inject.Provider;

public final class CarParkPresenter_Factory implements Factory<CarParkPresenter> {
  private final Provider<LanvalixCarParkInfoUseCase> lanvalixCarParkInfoUseCaseProvider;

  private final Provider<CarParkVacancyUseCase> carParkVacancyUseCaseProvider;

  private final Provider<QueryTaskUseCase> queryTaskUseCaseProvider;

  public CarParkPresenter_Factory(
      Provider<LanvalixCarParkInfoUseCase> lanvalixCarParkInfoUseCaseProvider,
      Provider<CarParkVacancyUseCase> carParkVacancyUseCaseProvider,
      Provider<QueryTaskUseCase> queryTaskUseCaseProvider) {  
    this.lanvalixCarParkInfoUseCaseProvider = lanvalixCarParkInfoUseCaseProvider;
    this.carParkVacancyUseCaseProvider = carParkVacancyUseCaseProvider;
    this.queryTaskUseCaseProvider = queryTaskUseCaseProvider;
  }

  @Override
  public CarParkPresenter get() {    
    // The providers are read in constructor order on every call, so get() returns a fresh
    // presenter with empty collections and no view set.
    return new CarParkPresenter(
        lanvalixCarParkInfoUseCaseProvider.get(), 
        carParkVacancyUseCaseProvider.get(), 
        queryTaskUseCaseProvider.get());
  }

  /**
   * A static entry point that only wraps the three providers; nothing is resolved until get()
   * runs.
   */
  public static Factory<CarParkPresenter> create(
      Provider<LanvalixCarParkInfoUseCase> lanvalixCarParkInfoUseCaseProvider,
      Provider<CarParkVacancyUseCase> carParkVacancyUseCaseProvider,
      Provider<QueryTaskUseCase> queryTaskUseCaseProvider) {    
    return new CarParkPresenter_Factory(
        lanvalixCarParkInfoUseCaseProvider, 
        carParkVacancyUseCaseProvider, 
        queryTaskUseCaseProvider);
  }
}
