/*
 * Binds the name text view and type icon of a facility row to a FacilityAdapter.ViewHolder, and
 * sets both to null on unbind.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class FacilityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FacilityAdapter.ViewHolder target;

  public FacilityAdapter$ViewHolder_ViewBinding(FacilityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that id or the view has another type.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTextView'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_facility_type, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FacilityAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.icon = null;
  }
}
