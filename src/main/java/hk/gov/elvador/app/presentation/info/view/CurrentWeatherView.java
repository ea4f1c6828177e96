/*
 * Screen contract for current weather: the load-data callbacks plus one method that receives
 * mapped weather.
 */
package hk.gov.elvador.app.presentation.info.view;

import hk.gov.elvador.app.presentation.info.model.CurrentWeather;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

public interface CurrentWeatherView extends LoadDataView {
    void showCurrentWeather(CurrentWeather currentWeather);
}
