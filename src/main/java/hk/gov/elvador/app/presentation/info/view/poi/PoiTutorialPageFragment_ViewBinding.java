/*
 * Connects a PoiTutorialPageFragment to its inflated view. The constructor looks up the required
 * iv_tutorial view as an ImageView and stores it in the fragment. unbind clears that field, and
 * throws IllegalStateException if it is called a second time.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class PoiTutorialPageFragment_ViewBinding implements Unbinder {
  private PoiTutorialPageFragment target;

  public PoiTutorialPageFragment_ViewBinding(PoiTutorialPageFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_tutorial, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PoiTutorialPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
