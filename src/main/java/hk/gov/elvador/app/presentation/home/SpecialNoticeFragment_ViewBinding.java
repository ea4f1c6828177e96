/*
 * Links SpecialNoticeFragment's annotated view fields to views in the inflated layout and later
 * clears them. The constructor runs through ButterKnife.bind in onCreateView and looks up each id
 * in source, failing when a view is missing or has the wrong type. unbind sets the same fields to
 * null so the fragment no longer holds the old view tree.
 */
package hk.gov.elvador.app.presentation.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class SpecialNoticeFragment_ViewBinding implements Unbinder {
  private SpecialNoticeFragment target;

  @UiThread
  public SpecialNoticeFragment_ViewBinding(SpecialNoticeFragment target, View source) {
    this.target = target;

    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeImageView'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // dummyView is declared as a plain View, so no type check is made for it.
    target.dummyView = Utils.findRequiredView(source, R.id.view_dummy, "field 'dummyView'");
    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.mainBrowserLayout, "field 'browserLayout'", RelativeLayout.class);
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.mainAdChildLayout, "field 'childLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.mainTitleText, "field 'titleText'", TextView.class);
    target.mainCloseButton = Utils.findRequiredViewAsType(source, R.id.mainCloseButton, "field 'mainCloseButton'", Button.class);
  }

  @Override
  public void unbind() {
    SpecialNoticeFragment target = this.target;
    // A second unbind throws rather than silently doing nothing; target is set to null to mark the
    // bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.webView = null;
    target.dummyView = null;
    target.browserLayout = null;
    target.childLayout = null;
    target.titleText = null;
    target.mainCloseButton = null;
  }
}
