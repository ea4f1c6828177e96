/*
 * Binds the stop name, stop sequence and stop icon views of a bus stop row to a
 * BusStopAdapter.ViewHolder, and releases them on unbind.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class BusStopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusStopAdapter.ViewHolder target;

  public BusStopAdapter$ViewHolder_ViewBinding(BusStopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.stopNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_stop_name, "field 'stopNameTextView'", TextView.class);
    target.stopSeqTextView = Utils.findRequiredViewAsType(source, R.id.tv_stop_seq, "field 'stopSeqTextView'", TextView.class);
    // The icon is fetched as an ImageView, unlike the two text fields; a missing id or a view of
    // another type throws with the quoted field name.
    target.busStopImageView = Utils.findRequiredViewAsType(source, R.id.iv_bus_stop, "field 'busStopImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusStopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail with IllegalStateException.
    this.target = null;

    target.stopNameTextView = null;
    target.stopSeqTextView = null;
    target.busStopImageView = null;
  }
}
