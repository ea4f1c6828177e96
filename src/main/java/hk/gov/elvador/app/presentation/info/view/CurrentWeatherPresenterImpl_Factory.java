/*
 * Builds CurrentWeatherPresenterImpl instances for injection, drawing their use case from a
 * provider.
 */
package hk.gov.elvador.app.presentation.info.view;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.CurrentWeatherUseCase;

import javax.inject.Provider;

public final class CurrentWeatherPresenterImpl_Factory
    implements Factory<CurrentWeatherPresenterImpl> {
  private final Provider<CurrentWeatherUseCase> currentWeatherUseCaseProvider;

  public CurrentWeatherPresenterImpl_Factory(
      Provider<CurrentWeatherUseCase> currentWeatherUseCaseProvider) {
    this.currentWeatherUseCaseProvider = currentWeatherUseCaseProvider;
  }

  @Override
  public CurrentWeatherPresenterImpl get() {
    // Every get call constructs a new presenter with whatever use case the provider returns at
    // that moment.
    return new CurrentWeatherPresenterImpl(currentWeatherUseCaseProvider.get());
  }

  public static Factory<CurrentWeatherPresenterImpl> create(
      Provider<CurrentWeatherUseCase> currentWeatherUseCaseProvider) {
    return new CurrentWeatherPresenterImpl_Factory(currentWeatherUseCaseProvider);
  }
}
