/*
 * Fills the six presenter fields of an InfoMapFragment for Dagger. These are the map presenter,
 * the facility-identify, car park, POI and pedestrian route layer presenters, and the switch box
 * presenter. injectMembers runs the BaseFragment injector first and then asks each provider in
 * turn. create is a static factory that matches the constructor.
 */
package hk.gov.elvador.app.presentation.info.view;

import dagger.MembersInjector;

import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.info.presenter.CarParkPresenter;
import hk.gov.elvador.app.presentation.info.presenter.IdentifyFacilityLayerPresenterImpl;
import hk.gov.elvador.app.presentation.info.presenter.InfoMapPresenterImpl;
import hk.gov.elvador.app.presentation.info.presenter.PedestrianRouteLayerPresenter;
import hk.gov.elvador.app.presentation.info.presenter.PoiLayerPresenter;

import javax.inject.Provider;

public final class InfoMapFragment_MembersInjector implements MembersInjector<InfoMapFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<InfoMapPresenterImpl> infoMapPresenterProvider;

  private final Provider<IdentifyFacilityLayerPresenterImpl> identifyFacilityLayerPresenterProvider;

  private final Provider<CarParkPresenter> carParkPresenterProvider;

  private final Provider<PoiLayerPresenter> poiLayerPresenterProvider;

  private final Provider<PedestrianRouteLayerPresenter> pedestrianRouteLayerPresenterProvider;

  /**
   * SwitchBoxPresenter has no import, so it is resolved from this package, beside the views rather
   * than with the other presenter types.
   */
  private final Provider<SwitchBoxPresenter> switchBoxPresenterProvider;

  /**
   * The seven arguments are only stored here; no provider is asked for a value until injectMembers
   * runs.
   */
  public InfoMapFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<InfoMapPresenterImpl> infoMapPresenterProvider,
      Provider<IdentifyFacilityLayerPresenterImpl> identifyFacilityLayerPresenterProvider,
      Provider<CarParkPresenter> carParkPresenterProvider,
      Provider<PoiLayerPresenter> poiLayerPresenterProvider,
      Provider<PedestrianRouteLayerPresenter> pedestrianRouteLayerPresenterProvider,
      Provider<SwitchBoxPresenter> switchBoxPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.infoMapPresenterProvider = infoMapPresenterProvider;
    this.identifyFacilityLayerPresenterProvider = identifyFacilityLayerPresenterProvider;
    this.carParkPresenterProvider = carParkPresenterProvider;
    this.poiLayerPresenterProvider = poiLayerPresenterProvider;
    this.pedestrianRouteLayerPresenterProvider = pedestrianRouteLayerPresenterProvider;
    this.switchBoxPresenterProvider = switchBoxPresenterProvider;
  }

  @Override
  public void injectMembers(InfoMapFragment instance) {
    // A null fragment throws before any provider is called, so no presenter is obtained for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled first, the same order the other injectors in this package use.
    supertypeInjector.injectMembers(instance);
    // Each provider's get runs once per injection, in field order. If one throws, the later fields
    // stay unset while the earlier ones keep their values.
    instance.infoMapPresenter = infoMapPresenterProvider.get();
    instance.identifyFacilityLayerPresenter = identifyFacilityLayerPresenterProvider.get();
    instance.carParkPresenter = carParkPresenterProvider.get();
    instance.poiLayerPresenter = poiLayerPresenterProvider.get();
    instance.pedestrianRouteLayerPresenter = pedestrianRouteLayerPresenterProvider.get();
    instance.switchBoxPresenter = switchBoxPresenterProvider.get();
  }

  /**
   * Static counterpart of the constructor, for code that builds injectors without calling new.
   */
  public static MembersInjector<InfoMapFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<InfoMapPresenterImpl> infoMapPresenterProvider,
      Provider<IdentifyFacilityLayerPresenterImpl> identifyFacilityLayerPresenterProvider,
      Provider<CarParkPresenter> carParkPresenterProvider,
      Provider<PoiLayerPresenter> poiLayerPresenterProvider,
      Provider<PedestrianRouteLayerPresenter> pedestrianRouteLayerPresenterProvider,
      Provider<SwitchBoxPresenter> switchBoxPresenterProvider) {
    return new InfoMapFragment_MembersInjector(supertypeInjector, infoMapPresenterProvider, identifyFacilityLayerPresenterProvider, carParkPresenterProvider, poiLayerPresenterProvider, pedestrianRouteLayerPresenterProvider, switchBoxPresenterProvider);
  }
}
