package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface GovNotificationDataSource {
    /**
     * Emits the government notices and special traffic news.
     */
    Observable list();
}
