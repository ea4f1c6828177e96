package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface PoiDataSource {
    /**
     * Emits every point of interest as one array.
     */
    Observable get();
}
