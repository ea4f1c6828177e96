package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface SpecialTrafficNewsDataSource {
    /**
     * Emits the special traffic news.
     */
    Observable list();
}
