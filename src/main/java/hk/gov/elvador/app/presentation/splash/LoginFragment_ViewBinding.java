/*
 * Connects LoginFragment's five view fields to views found by id under a root view, and clears
 * them again. The constructor sets each field, and unbind nulls them all. unbind works once: it
 * clears its own target reference before the fields, so a second call throws.
 */
package hk.gov.elvador.app.presentation.splash;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.mainBrowserLayout, "field 'browserLayout'", RelativeLayout.class);
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.mainAdChildLayout, "field 'childLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.mainTitleText, "field 'titleText'", TextView.class);
    target.mainCloseButton = Utils.findRequiredViewAsType(source, R.id.mainCloseButton, "field 'mainCloseButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Guards against a second unbind after the target reference is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.browserLayout = null;
    target.childLayout = null;
    target.titleText = null;
    target.mainCloseButton = null;
  }
}
