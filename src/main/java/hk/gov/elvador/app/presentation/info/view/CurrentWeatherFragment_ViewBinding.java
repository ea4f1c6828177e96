/*
 * Connects a CurrentWeatherFragment's seven view fields to views found by id in an inflated
 * layout, and later clears them. The constructor keeps the fragment and fills every field, while
 * unbind drops the reference and nulls the same fields. Unbinding is allowed only once per
 * binding.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class CurrentWeatherFragment_ViewBinding implements Unbinder {
  private CurrentWeatherFragment target;

  public CurrentWeatherFragment_ViewBinding(CurrentWeatherFragment target, View source) {
    this.target = target;

    // Each lookup is required, and the description string names the field in the failure raised
    // when the id is missing from the layout or belongs to another view type.
    target.temperateTextView = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'temperateTextView'", TextView.class);
    target.temperateMaxTextView = Utils.findRequiredViewAsType(source, R.id.tv_temperature_max, "field 'temperateMaxTextView'", TextView.class);
    target.temperateMinTextView = Utils.findRequiredViewAsType(source, R.id.tv_temperature_min, "field 'temperateMinTextView'", TextView.class);
    target.humidityTextView = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'humidityTextView'", TextView.class);
    target.uvIndexTextView = Utils.findRequiredViewAsType(source, R.id.tv_uv_index, "field 'uvIndexTextView'", TextView.class);
    target.weatherImageView = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'weatherImageView'", ImageView.class);
    target.aqhiTextView = Utils.findRequiredViewAsType(source, R.id.tv_aqhi, "field 'aqhiTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrentWeatherFragment target = this.target;
    // The first unbind nulls target, so any later call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released view hierarchy be collected while the fragment object
    // itself lives on.
    target.temperateTextView = null;
    target.temperateMaxTextView = null;
    target.temperateMinTextView = null;
    target.humidityTextView = null;
    target.uvIndexTextView = null;
    target.weatherImageView = null;
    target.aqhiTextView = null;
  }
}
