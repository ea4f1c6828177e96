package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface GovNotificationDataSource {
    /**
     * Emits the government notices.
     */
    Observable list();
}
