/*
 * Binds the three text views of a bus list row to a BusAdapter.ViewHolder and clears them again on
 * unbind.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class BusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusAdapter.ViewHolder target;

  public BusAdapter$ViewHolder_ViewBinding(BusAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the id or the view is not a TextView, and the
    // quoted field name goes into that error message.
    target.routeTextView = Utils.findRequiredViewAsType(source, R.id.tv_route_name, "field 'routeTextView'", TextView.class);
    target.companyTextView = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'companyTextView'", TextView.class);
    target.locTextView = Utils.findRequiredViewAsType(source, R.id.tv_loc_start_end, "field 'locTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BusAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeTextView = null;
    target.companyTextView = null;
    target.locTextView = null;
  }
}
