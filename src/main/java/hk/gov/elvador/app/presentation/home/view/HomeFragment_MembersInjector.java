/*
 * Fills a HomeFragment's injected fields: injectMembers first lets the BaseFragment injector fill
 * inherited members, then stores the presenter provider's value in homePresenter.
 */
package hk.gov.elvador.app.presentation.home.view;

import dagger.MembersInjector;

import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.home.presenter.HomePresenterImpl;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<HomePresenterImpl> homePresenterProvider;

  public HomeFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<HomePresenterImpl> homePresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homePresenterProvider = homePresenterProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment fails at once, before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.homePresenter = homePresenterProvider.get();
  }

  /**
   * Static factory, equivalent to calling the constructor with the same two arguments.
   */
  public static MembersInjector<HomeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<HomePresenterImpl> homePresenterProvider) {
    return new HomeFragment_MembersInjector(supertypeInjector, homePresenterProvider);
  }
}
