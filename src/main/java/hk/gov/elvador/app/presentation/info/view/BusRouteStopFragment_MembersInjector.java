/*
 * Fills the dependencies of a BusRouteStopFragment. injectMembers first runs the BaseFragment
 * injector for inherited fields, then assigns the presenter from its provider. The static create
 * method builds an injector from those two sources.
 */
package hk.gov.elvador.app.presentation.info.view;

import dagger.MembersInjector;

import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.info.presenter.BusRouteStopPresenterImpl;

import javax.inject.Provider;

public final class BusRouteStopFragment_MembersInjector implements MembersInjector<BusRouteStopFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<BusRouteStopPresenterImpl> presenterProvider;

  public BusRouteStopFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BusRouteStopPresenterImpl> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BusRouteStopFragment instance) {
    // A null target fails fast with a message instead of failing later on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass's own field.
    supertypeInjector.injectMembers(instance);
    // Fetches the presenter from the provider on every injection, so each fragment instance gets
    // whatever that provider supplies.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BusRouteStopFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BusRouteStopPresenterImpl> presenterProvider) {
    return new BusRouteStopFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
