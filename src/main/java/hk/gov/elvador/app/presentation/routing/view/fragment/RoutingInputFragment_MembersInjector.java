/*
 * Fills a RoutingInputFragment's injected fields. injectMembers first runs the BaseFragment
 * injector, then sets presenter to whatever presenterProvider returns, so whether each call gets a
 * new or a shared presenter depends on the provider.
 */
package hk.gov.elvador.app.presentation.routing.view.fragment;

import dagger.MembersInjector;

import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.routing.presenter.LocationInputPresenterImpl;

import javax.inject.Provider;

public final class RoutingInputFragment_MembersInjector implements MembersInjector<RoutingInputFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<LocationInputPresenterImpl> presenterProvider;

  public RoutingInputFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LocationInputPresenterImpl> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RoutingInputFragment instance) {
    // A null fragment fails with a NullPointerException before either injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<RoutingInputFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LocationInputPresenterImpl> presenterProvider) {
    return new RoutingInputFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
