/*
 * Supplies BusRouteStopPresenterImpl instances for Dagger. Each get() builds a new presenter from
 * the use case the provider returns at that moment, and create wraps a provider into such a
 * factory. No instance is cached here.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.BusStopQueryUseCase;

import javax.inject.Provider;

public final class BusRouteStopPresenterImpl_Factory implements Factory<BusRouteStopPresenterImpl> {
  private final Provider<BusStopQueryUseCase> busRouteQueryUseCaseProvider;

  public BusRouteStopPresenterImpl_Factory(
      Provider<BusStopQueryUseCase> busRouteQueryUseCaseProvider) {  
    this.busRouteQueryUseCaseProvider = busRouteQueryUseCaseProvider;
  }

  @Override
  public BusRouteStopPresenterImpl get() {    
    return new BusRouteStopPresenterImpl(busRouteQueryUseCaseProvider.get());
  }

  public static Factory<BusRouteStopPresenterImpl> create(
      Provider<BusStopQueryUseCase> busRouteQueryUseCaseProvider) {    
    return new BusRouteStopPresenterImpl_Factory(busRouteQueryUseCaseProvider);
  }
}
