/*
 * Binds the vacancy and location text views, the type icon and the container layout of a nearby
 * car park row to a NearbyCarParkAdapter.ViewHolder, and clears all four on unbind.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class NearbyCarParkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyCarParkAdapter.ViewHolder target;

  public NearbyCarParkAdapter$ViewHolder_ViewBinding(NearbyCarParkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.vacancyTextView = Utils.findRequiredViewAsType(source, R.id.tv_vacancy, "field 'vacancyTextView'", TextView.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'locationTextView'", TextView.class);
    // The icon and container are fetched as ImageView and RelativeLayout; a missing id or a view
    // of another type throws with the quoted field name.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iconImageView'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NearbyCarParkAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vacancyTextView = null;
    target.locationTextView = null;
    target.iconImageView = null;
    target.relativeLayout = null;
  }
}
