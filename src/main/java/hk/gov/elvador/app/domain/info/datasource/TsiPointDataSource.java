package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface TsiPointDataSource {
    /**
     * Emits the traffic cameras in both languages.
     */
    Observable list();
}
