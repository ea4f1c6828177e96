/*
 * Binds the BusRouteStopActivity toolbar field and clears it on unbind.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class BusRouteStopActivity_ViewBinding implements Unbinder {
  private BusRouteStopActivity target;

  @UiThread
  public BusRouteStopActivity_ViewBinding(BusRouteStopActivity target) {
    // Uses the decor view as the root, so setContentView must run before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusRouteStopActivity_ViewBinding(BusRouteStopActivity target, View source) {
    this.target = target;

    // Throws if no view with this id of type Toolbar is found.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteStopActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
