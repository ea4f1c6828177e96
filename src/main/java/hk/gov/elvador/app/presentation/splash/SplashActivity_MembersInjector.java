/*
 * Fills SplashActivity's injected fields. BaseActivity's fields are injected first through the
 * supertype injector, then splashPresenter from its provider. Every injectMembers call asks the
 * provider again. create is a static factory that takes the same two arguments as the constructor.
 */
package hk.gov.elvador.app.presentation.splash;

import dagger.MembersInjector;

import hk.gov.elvador.app.presentation.BaseActivity;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SplashPresenter> splashPresenterProvider;

  public SplashActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SplashPresenter> splashPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.splashPresenterProvider = splashPresenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null instance throws before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first, so they are set before this class's field.
    supertypeInjector.injectMembers(instance);
    instance.splashPresenter = splashPresenterProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SplashPresenter> splashPresenterProvider) {
      return new SplashActivity_MembersInjector(supertypeInjector, splashPresenterProvider);
  }
}
