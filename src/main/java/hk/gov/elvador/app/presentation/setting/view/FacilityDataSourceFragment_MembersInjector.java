/*
 * Fills the injected field of a FacilityDataSourceFragment. injectMembers first passes the
 * instance to the BaseFragment injector, so fields declared there are set. It then stores a value
 * from the use-case provider in facilityDataSourceUseCase. create is a static factory taking the
 * same two inputs as the constructor.
 */
package hk.gov.elvador.app.presentation.setting.view;

import dagger.MembersInjector;

import hk.gov.elvador.app.domain.info.interactor.FacilityDataSourceUseCase;
import hk.gov.elvador.app.presentation.BaseFragment;

import javax.inject.Provider;

public final class FacilityDataSourceFragment_MembersInjector implements MembersInjector<FacilityDataSourceFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<FacilityDataSourceUseCase> facilityDataSourceUseCaseProvider;

  public FacilityDataSourceFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<FacilityDataSourceUseCase> facilityDataSourceUseCaseProvider) {
    this.supertypeInjector = supertypeInjector;
    this.facilityDataSourceUseCaseProvider = facilityDataSourceUseCaseProvider;
  }

  @Override
  public void injectMembers(FacilityDataSourceFragment instance) {
    // A null target is rejected before either injector runs, so a failed call leaves nothing
    // half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether fragments share one use case depends on how the
    // provider is bound.
    instance.facilityDataSourceUseCase = facilityDataSourceUseCaseProvider.get();
  }

  public static MembersInjector<FacilityDataSourceFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<FacilityDataSourceUseCase> facilityDataSourceUseCaseProvider) {
    return new FacilityDataSourceFragment_MembersInjector(supertypeInjector, facilityDataSourceUseCaseProvider);
  }
}
