/*
 * Binds four comment views of a WKE_DetailActivity into its fields, looked up by id under a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * that root, so the content view must already be set. Each lookup throws, naming the field, when
 * the id is missing or the view has another type.
 */
package hk.gov.elvador.wke.myke;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WKE_DetailActivity_ViewBinding implements Unbinder {
  private WKE_DetailActivity target;

  public WKE_DetailActivity_ViewBinding(WKE_DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WKE_DetailActivity_ViewBinding(WKE_DetailActivity target, View source) {
    this.target = target;

    target.commentBox = Utils.findRequiredViewAsType(source, R.id.commentBox, "field 'commentBox'", LinearLayout.class);
    target.commentPhotoRow = Utils.findRequiredViewAsType(source, R.id.commentPhotoRow, "field 'commentPhotoRow'", LinearLayout.class);
    target.commentRow = Utils.findRequiredViewAsType(source, R.id.commentRow, "field 'commentRow'", LinearLayout.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'commentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WKE_DetailActivity target = this.target;
    // unbind works once. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentBox = null;
    target.commentPhotoRow = null;
    target.commentRow = null;
    target.commentImage = null;
  }
}
