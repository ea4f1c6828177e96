package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface CarParkDataSource {
    /**
     * Emits the car park information for the given car park ids.
     */
    Observable get(String carParkIds);
}
