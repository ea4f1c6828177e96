package hk.gov.elvador.app.domain.info.datasource;

import hk.gov.elvador.app.domain.info.interactor.FacilityIdentifyParams;

import rx.Observable;

public interface IdentifyDataSource {
    /**
     * Emits the facilities found at the point of the params.
     */
    Observable identify(FacilityIdentifyParams facilityIdentifyParams);
}
