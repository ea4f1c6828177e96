package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface CurrentWeatherDataSource {
    /**
     * Emits the current weather.
     */
    Observable get();
}
