/*
 * Makes a SplashPresenter on each get call, taking the use case from its provider at that moment.
 * create is a static shortcut for the constructor.
 */
package hk.gov.elvador.app.presentation.splash;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.splash.home.interactor.EkeUserUseCase;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<EkeUserUseCase> ekeUserUseCaseProvider;

  public SplashPresenter_Factory(Provider<EkeUserUseCase> ekeUserUseCaseProvider) {  
    this.ekeUserUseCaseProvider = ekeUserUseCaseProvider;
  }

  @Override
  public SplashPresenter get() {  
    return new SplashPresenter(ekeUserUseCaseProvider.get());
  }

  public static Factory<SplashPresenter> create(Provider<EkeUserUseCase> ekeUserUseCaseProvider) {  
    return new SplashPresenter_Factory(ekeUserUseCaseProvider);
  }
}
