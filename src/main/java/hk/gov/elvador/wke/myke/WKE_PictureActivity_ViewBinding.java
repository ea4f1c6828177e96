/*
 * Binds the full-screen picture view of a WKE_PictureActivity to commentImageView and nulls it on
 * unbind. unbind may be called only once.
 */
package hk.gov.elvador.wke.myke;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WKE_PictureActivity_ViewBinding implements Unbinder {
  private WKE_PictureActivity target;

  public WKE_PictureActivity_ViewBinding(WKE_PictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain comment_picture_ImageView as an ImageView, or the lookup throws.
   */
  public WKE_PictureActivity_ViewBinding(WKE_PictureActivity target, View source) {
    this.target = target;

    target.commentImageView = Utils.findRequiredViewAsType(source, R.id.comment_picture_ImageView, "field 'commentImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WKE_PictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentImageView = null;
  }
}
