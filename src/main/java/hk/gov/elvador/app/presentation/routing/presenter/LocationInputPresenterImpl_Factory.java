/*
 * Builds LocationInputPresenterImpl for dependency injection. get() pulls one value from each of
 * the four use case providers and passes them in the constructor's order. It then runs the members
 * injector, which fills the field-injected members such as the pedestrian route layer presenter.
 * create is the static way to build this factory.
 */
package hk.gov.elvador.app.presentation.routing.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import hk.gov.elvador.app.domain.routing.interactor.AutoCompleteUseCase;
import hk.gov.elvador.app.domain.routing.interactor.RelatedLocationUseCase;
import hk.gov.elvador.app.domain.routing.interactor.RoutingUseCase;
import hk.gov.elvador.app.domain.routing.interactor.WsIdentifyUseCase;

import javax.inject.Provider;

public final class LocationInputPresenterImpl_Factory implements Factory<LocationInputPresenterImpl> {
  private final MembersInjector<LocationInputPresenterImpl> membersInjector;

  private final Provider<AutoCompleteUseCase> autoCompleteUseCaseProvider;

  private final Provider<RelatedLocationUseCase> relatedLocationUseCaseProvider;

  private final Provider<RoutingUseCase> routingUseCaseProvider;

  private final Provider<WsIdentifyUseCase> wsIdentifyUseCaseProvider;

  public LocationInputPresenterImpl_Factory(
      MembersInjector<LocationInputPresenterImpl> membersInjector,
      Provider<AutoCompleteUseCase> autoCompleteUseCaseProvider,
      Provider<RelatedLocationUseCase> relatedLocationUseCaseProvider,
      Provider<RoutingUseCase> routingUseCaseProvider,
      Provider<WsIdentifyUseCase> wsIdentifyUseCaseProvider) {
    this.membersInjector = membersInjector;
    this.autoCompleteUseCaseProvider = autoCompleteUseCaseProvider;
    this.relatedLocationUseCaseProvider = relatedLocationUseCaseProvider;
    this.routingUseCaseProvider = routingUseCaseProvider;
    this.wsIdentifyUseCaseProvider = wsIdentifyUseCaseProvider;
  }

  @Override
  public LocationInputPresenterImpl get() {
    // Provider order must match the constructor's parameter order, because all four use cases are
    // separate types in fixed positions.
    LocationInputPresenterImpl instance =
        new LocationInputPresenterImpl(
            autoCompleteUseCaseProvider.get(),
            relatedLocationUseCaseProvider.get(),
            routingUseCaseProvider.get(),
            wsIdentifyUseCaseProvider.get());
    // Field injection runs after construction, so members injected here stay null inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LocationInputPresenterImpl> create(
      MembersInjector<LocationInputPresenterImpl> membersInjector,
      Provider<AutoCompleteUseCase> autoCompleteUseCaseProvider,
      Provider<RelatedLocationUseCase> relatedLocationUseCaseProvider,
      Provider<RoutingUseCase> routingUseCaseProvider,
      Provider<WsIdentifyUseCase> wsIdentifyUseCaseProvider) {
    return new LocationInputPresenterImpl_Factory(
        membersInjector,
        autoCompleteUseCaseProvider,
        relatedLocationUseCaseProvider,
        routingUseCaseProvider,
        wsIdentifyUseCaseProvider);
  }
}
