/*
 * Supplies a CurrentWeatherFragment's injectable state. It first applies the BaseFragment injector
 * and then assigns the presenter field from a provider, and create is a static shortcut for the
 * constructor.
 */
package hk.gov.elvador.app.presentation.info.view;

import dagger.MembersInjector;

import hk.gov.elvador.app.presentation.BaseFragment;

import javax.inject.Provider;

public final class CurrentWeatherFragment_MembersInjector
    implements MembersInjector<CurrentWeatherFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CurrentWeatherPresenterImpl> presenterProvider;

  public CurrentWeatherFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CurrentWeatherPresenterImpl> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CurrentWeatherFragment instance) {
    // A null target is rejected at the start with a NullPointerException, so injection never stops
    // partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so whether the fragment gets a fresh presenter depends
    // on that provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CurrentWeatherFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CurrentWeatherPresenterImpl> presenterProvider) {
    return new CurrentWeatherFragment_MembersInjector(supertypeInjector, presenterProvider);
  }


}
