/*
 * Binds the fragment's recycler view and progress bar from its inflated layout, and clears both on
 * unbind.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class BusRouteListFragment_ViewBinding implements Unbinder {
  private BusRouteListFragment target;

  @UiThread
  public BusRouteListFragment_ViewBinding(BusRouteListFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_bus_route, "field 'rvView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteListFragment target = this.target;
    // Single use: the target is nulled here, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.progressBar = null;
  }
}
