/*
 * Injects BusRouteListFragment, filling the base-class members first and then the presenter field
 * from its provider.
 */
package hk.gov.elvador.app.presentation.info.view;

import dagger.MembersInjector;

import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.info.presenter.IdentifyFacilityLayerPresenterImpl;

import javax.inject.Provider;

public final class BusRouteListFragment_MembersInjector
    implements MembersInjector<BusRouteListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<IdentifyFacilityLayerPresenterImpl> presenterProvider;

  public BusRouteListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IdentifyFacilityLayerPresenterImpl> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BusRouteListFragment instance) {
    // A null fragment is rejected with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether fragments share a presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<BusRouteListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IdentifyFacilityLayerPresenterImpl> presenterProvider) {
    return new BusRouteListFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
