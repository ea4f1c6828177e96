package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface SwitchBoxDataSource {
    /**
     * Emits every switch box as one array.
     */
    Observable get();
}
