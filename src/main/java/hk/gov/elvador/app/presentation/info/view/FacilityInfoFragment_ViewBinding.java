/*
 * Connects the five view fields of a FacilityInfoFragment to views under a given root, and later
 * clears them. The constructor looks each view up by id and type. unbind nulls the fields and the
 * stored target, so it can succeed only once per binding.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class FacilityInfoFragment_ViewBinding implements Unbinder {
  private FacilityInfoFragment target;

  public FacilityInfoFragment_ViewBinding(FacilityInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the named
    // class. The quoted text names the field in that error, so a bad layout stops binding at the
    // first missing view.
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTextView'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mainLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FacilityInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTextView = null;
    target.nameTextView = null;
    target.addressTextView = null;
    target.mainLayout = null;
    target.progressBar = null;
  }
}
