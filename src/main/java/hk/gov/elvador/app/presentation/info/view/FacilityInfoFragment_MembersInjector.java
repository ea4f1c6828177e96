/*
 * Fills the presenter field of a FacilityInfoFragment for Dagger. injectMembers runs the
 * BaseFragment injector first and then sets the presenter from its provider. create is a static
 * factory that takes the same two inputs as the constructor.
 */
package hk.gov.elvador.app.presentation.info.view;

import dagger.MembersInjector;

import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.info.presenter.FacilityInfoPresenter;

import javax.inject.Provider;

public final class FacilityInfoFragment_MembersInjector implements MembersInjector<FacilityInfoFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<FacilityInfoPresenter> presenterProvider;

  public FacilityInfoFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<FacilityInfoPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FacilityInfoFragment instance) {
    // A null instance fails at once with NullPointerException, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled first, so the base-class fields are set before the presenter is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FacilityInfoFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<FacilityInfoPresenter> presenterProvider) {
    return new FacilityInfoFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
