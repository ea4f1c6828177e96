/*
 * Connects a BusRouteStopFragment's view fields to views in its inflated layout and clears them on
 * unbind. The constructor does all the lookups at once.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class BusRouteStopFragment_ViewBinding implements Unbinder {
  private BusRouteStopFragment target;

  public BusRouteStopFragment_ViewBinding(BusRouteStopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted field name goes into that error.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_bus_route, "field 'rvView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.mapImageView = Utils.findRequiredViewAsType(source, R.id.iv_top_map, "field 'mapImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusRouteStopFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.progressBar = null;
    target.mapImageView = null;
  }
}
