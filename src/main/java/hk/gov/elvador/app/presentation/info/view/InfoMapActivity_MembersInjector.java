/*
 * Fills the GovNotificationPresenterImpl field of an InfoMapActivity for Dagger. This happens
 * after the BaseActivity injector has filled the inherited members. create builds the injector
 * from the same two inputs as the constructor.
 */
package hk.gov.elvador.app.presentation.info.view;

import dagger.MembersInjector;

import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.info.presenter.GovNotificationPresenterImpl;

import javax.inject.Provider;

public final class InfoMapActivity_MembersInjector implements MembersInjector<InfoMapActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<GovNotificationPresenterImpl> govNotificationPresenterProvider;

  public InfoMapActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GovNotificationPresenterImpl> govNotificationPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.govNotificationPresenterProvider = govNotificationPresenterProvider;
  }

  @Override
  public void injectMembers(InfoMapActivity instance) {
    // Rejecting null here means neither the base injector nor the provider is called for a missing
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The presenter is whatever the provider returns on this call. Whether it is shared or newly
    // made depends on that provider's scope.
    instance.govNotificationPresenter = govNotificationPresenterProvider.get();
  }

  public static MembersInjector<InfoMapActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GovNotificationPresenterImpl> govNotificationPresenterProvider) {
    return new InfoMapActivity_MembersInjector(supertypeInjector, govNotificationPresenterProvider);
  }
}
