/*
 * Butter Knife binding that fills the fragment's photo and message fields from the inflated layout
 * in its constructor, failing if either id is missing or has the wrong type. unbind clears both
 * fields.
 */
package hk.gov.elvador.app.presentation.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class HighlightPostFragment_ViewBinding implements Unbinder {
  private HighlightPostFragment target;

  public HighlightPostFragment_ViewBinding(HighlightPostFragment target, View source) {
    this.target = target;

    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoImageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HighlightPostFragment target = this.target;
    // Clearing target first makes unbind a one-time operation; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.messageTextView = null;
  }
}
