/*
 * Displays current weather readings in a fragment and connects it to a presenter that fetches
 * them. Views are bound when the layout is inflated and released when it is destroyed. Once the
 * host activity exists, the fragment injects itself from the host's InfoMapComponent, registers as
 * the presenter's view and starts the load. The presenter later calls back with a mapped
 * CurrentWeather, which fills the text and image views and makes the root view visible. The
 * loading, retry and error callbacks leave the screen unchanged.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.di.component.InfoMapComponent;
import hk.gov.elvador.app.presentation.info.model.CurrentWeather;

import javax.inject.Inject;

public class CurrentWeatherFragment extends BaseFragment implements CurrentWeatherView {

    /**
     * Filled by injection in initialize and null until then, so nothing may use it before
     * onActivityCreated.
     */
    @Inject
    CurrentWeatherPresenterImpl presenter;

    @BindView(R.id.tv_temperature)
    TextView temperateTextView;
    @BindView(R.id.tv_temperature_max)
    TextView temperateMaxTextView;
    @BindView(R.id.tv_temperature_min)
    TextView temperateMinTextView;
    @BindView(R.id.tv_humidity)
    TextView humidityTextView;
    @BindView(R.id.tv_uv_index)
    TextView uvIndexTextView;
    @BindView(R.id.iv_weather)
    ImageView weatherImageView;
    @BindView(R.id.tv_aqhi)
    TextView aqhiTextView;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_current_weather, container, false);
        // Binding assigns every @BindView field from this view, and the returned handle is kept so
        // onDestroyView can clear the fields again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check, together with resetting the field, means unbind runs at most once per
        // inflated view, because a second unbind would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection and view registration must come before the load, since loadCurrentWeather
        // needs the injected presenter and delivers its results to the registered view.
        initialize();

        presenter.loadCurrentWeather();
    }

    private void initialize() {
        getComponent(InfoMapComponent.class).inject(this);

        presenter.setView(this);
    }

    @Override
    public void showCurrentWeather(CurrentWeather currentWeather) {
        // Temperature and humidity are each inserted into their own format string resource, so the
        // resource supplies the wording around the raw value.
        temperateTextView.setText(getString(R.string.current_weather_temperature,
                                            currentWeather.getTemperature()));
        humidityTextView.setText(getString(R.string.current_weather_humidity,
                                           currentWeather.getHumidity()));
        uvIndexTextView.setText(currentWeather.getUvIndex());
        aqhiTextView.setText(currentWeather.getAqhi());
        // setImageResource takes a drawable resource id, which the model supplies ready to use.
        weatherImageView.setImageResource(currentWeather.getWeatherResId());

        // Show the view
        getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
        // Do nothing
    }

    @Override
    public void hideRetry() {
        // Do nothing
    }

    @Override
    public void showError(String message) {
        // Do nothing
    }

    @Override
    public void showError(int stringResId) {
        // Resolves the resource id to text and routes it through the string overload, so both
        // error paths end in the same place.
        showError(getString(stringResId));
    }

    @Override
    public void showLoading() {
        // Do nothing
    }

    @Override
    public void hideLoading() {
        // Do nothing
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribes the presenter's use case when the fragment itself is destroyed, not just
        // its view.
        presenter.destroy();
    }
}
