/*
 * Fills the fragment's five view fields from an inflated view and clears them on unbind. The
 * constructor looks up each id with findRequiredViewAsType, which throws if the view is missing or
 * of another type; the quoted field name is used in that error.
 */
package hk.gov.elvador.app.presentation.event;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class LampPostsFragment_ViewBinding implements Unbinder {
  private LampPostsFragment target;

  public LampPostsFragment_ViewBinding(LampPostsFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.mainBrowserLayout, "field 'browserLayout'", RelativeLayout.class);
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.mainAdChildLayout, "field 'childLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.mainTitleText, "field 'titleText'", TextView.class);
    target.mainCloseButton = Utils.findRequiredViewAsType(source, R.id.mainCloseButton, "field 'mainCloseButton'", Button.class);
  }

  @Override
  public void unbind() {
    LampPostsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call throws IllegalStateException
    // instead of running again.
    this.target = null;

    // After this, the fragment's view fields are null.
    target.webView = null;
    target.browserLayout = null;
    target.childLayout = null;
    target.titleText = null;
    target.mainCloseButton = null;
  }
}
