package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface FacilityDataSourceDataSource {
    /**
     * Emits the data sources of the facilities of the given type.
     */
    Observable get(String type);
}
