/*
 * Binds the BusRouteListActivity toolbar to its field and clears the field again on unbind.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class BusRouteListActivity_ViewBinding implements Unbinder {
  private BusRouteListActivity target;

  @UiThread
  public BusRouteListActivity_ViewBinding(BusRouteListActivity target) {
    // Views are looked up in the window's decor view, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusRouteListActivity_ViewBinding(BusRouteListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id of type Toolbar.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteListActivity target = this.target;
    // Unbinding is allowed once; because target is nulled, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
