/*
 * Dagger factory that builds GovNotificationPresenterImpl from two providers, one for each use
 * case. get() creates a new presenter on every call and asks each provider for its value at that
 * moment; whether the use cases are shared between presenters depends on how those providers are
 * bound. The static create method only wraps the constructor.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.GovNotificationUseCase;
import hk.gov.elvador.app.domain.info.interactor.SpecialTrafficNewsUseCase;

import javax.inject.Provider;

public final class GovNotificationPresenterImpl_Factory implements Factory<GovNotificationPresenterImpl> {
  /**
   * Kept unresolved and queried again on each get(), not at construction.
   */
  private final Provider<GovNotificationUseCase> govNotificationUseCaseProvider;

  private final Provider<SpecialTrafficNewsUseCase> specialTrafficNewsUseCaseProvider;

  public GovNotificationPresenterImpl_Factory(
      Provider<GovNotificationUseCase> govNotificationUseCaseProvider,
      Provider<SpecialTrafficNewsUseCase> specialTrafficNewsUseCaseProvider) {
    this.govNotificationUseCaseProvider = govNotificationUseCaseProvider;
    this.specialTrafficNewsUseCaseProvider = specialTrafficNewsUseCaseProvider;
  }

  @Override
  public GovNotificationPresenterImpl get() {
    return new GovNotificationPresenterImpl(
        govNotificationUseCaseProvider.get(), specialTrafficNewsUseCaseProvider.get());
  }

  public static Factory<GovNotificationPresenterImpl> create(
      Provider<GovNotificationUseCase> govNotificationUseCaseProvider,
      Provider<SpecialTrafficNewsUseCase> specialTrafficNewsUseCaseProvider) {
    return new GovNotificationPresenterImpl_Factory(
        govNotificationUseCaseProvider, specialTrafficNewsUseCaseProvider);
  }
}
