/*
 * Fills the pedestrianRouteLayerPresenter field of an already built LocationInputPresenterImpl
 * with a value taken from a Dagger Provider, instead of passing it through a constructor.
 */
package hk.gov.elvador.app.presentation.routing.presenter;

import dagger.MembersInjector;

import hk.gov.elvador.app.presentation.info.presenter.PedestrianRouteLayerPresenter;

import javax.inject.Provider;

public final class LocationInputPresenterImpl_MembersInjector implements MembersInjector<LocationInputPresenterImpl> {
  private final Provider<PedestrianRouteLayerPresenter> pedestrianRouteLayerPresenterProvider;

  public LocationInputPresenterImpl_MembersInjector(
      Provider<PedestrianRouteLayerPresenter> pedestrianRouteLayerPresenterProvider) {
    this.pedestrianRouteLayerPresenterProvider = pedestrianRouteLayerPresenterProvider;
  }

  public static MembersInjector<LocationInputPresenterImpl> create(
      Provider<PedestrianRouteLayerPresenter> pedestrianRouteLayerPresenterProvider) {
    return new LocationInputPresenterImpl_MembersInjector(
        pedestrianRouteLayerPresenterProvider);
  }

  @Override
  public void injectMembers(LocationInputPresenterImpl instance) {
    // Fails fast on null, so the field write below never runs against a missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injectMembers call, so whether instances share one presenter
    // or each get a fresh one depends on the provider's scoping, not on this class.
    instance.pedestrianRouteLayerPresenter = pedestrianRouteLayerPresenterProvider.get();
  }
}
