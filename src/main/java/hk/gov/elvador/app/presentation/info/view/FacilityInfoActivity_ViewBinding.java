/*
 * Binds the activity's toolbar field by id, searching the window's decor view unless another root
 * is given, and clears the field on unbind.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class FacilityInfoActivity_ViewBinding implements Unbinder {
  private FacilityInfoActivity target;

  public FacilityInfoActivity_ViewBinding(FacilityInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FacilityInfoActivity_ViewBinding(FacilityInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FacilityInfoActivity target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
