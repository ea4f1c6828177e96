/*
 * Contract for a presenter that loads current weather into a view attached with setView.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.view.CurrentWeatherView;

public interface CurrentWeatherPresenter extends BasePresenter {
	
	void setView(CurrentWeatherView view);

	void loadCurrentWeather();

}
