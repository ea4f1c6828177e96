/*
 * Dagger factory that builds IdentifyFacilityLayerPresenterImpl from a query-task provider and a
 * nearest-facility provider. get() makes a new presenter on every call with the providers' current
 * values. Layer names, layer IDs and the view are not supplied here and must be set on the
 * presenter afterwards. The static create method only wraps the constructor.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.interactor.NearestFacilityUseCase;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskUseCase;

import javax.inject.Provider;

public final class IdentifyFacilityLayerPresenterImpl_Factory
    implements Factory<IdentifyFacilityLayerPresenterImpl> {
  /**
   * Kept unresolved and queried again on each get(), not at construction.
   */
  private final Provider<QueryTaskUseCase> queryTaskUseCaseProvider;

  private final Provider<NearestFacilityUseCase> nearestFacilityUseCaseProvider;

  public IdentifyFacilityLayerPresenterImpl_Factory(
      Provider<QueryTaskUseCase> queryTaskUseCaseProvider,
      Provider<NearestFacilityUseCase> nearestFacilityUseCaseProvider) {
    this.queryTaskUseCaseProvider = queryTaskUseCaseProvider;
    this.nearestFacilityUseCaseProvider = nearestFacilityUseCaseProvider;
  }

  @Override
  public IdentifyFacilityLayerPresenterImpl get() {
    return new IdentifyFacilityLayerPresenterImpl(
        queryTaskUseCaseProvider.get(), nearestFacilityUseCaseProvider.get());
  }

  public static Factory<IdentifyFacilityLayerPresenterImpl> create(
      Provider<QueryTaskUseCase> queryTaskUseCaseProvider,
      Provider<NearestFacilityUseCase> nearestFacilityUseCaseProvider) {
    return new IdentifyFacilityLayerPresenterImpl_Factory(
        queryTaskUseCaseProvider, nearestFacilityUseCaseProvider);
  }
}
