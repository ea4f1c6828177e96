package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface FacilityInfoDataSource {
    /**
     * Emits the information of the facility with the given mslink.
     */
    Observable get(String mslink);
}
