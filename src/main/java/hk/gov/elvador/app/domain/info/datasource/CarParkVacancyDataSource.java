package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface CarParkVacancyDataSource {
    /**
     * Emits the list of vacancies for the given comma separated car park ids.
     */
    Observable vacancy(String id);
}
