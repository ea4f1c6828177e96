/*
 * Copies the five views from the inflated layout into the package-private fields of
 * RoadworksDisclaimerFragment, and unbind clears them again. The constructor and unbind must run
 * as a pair on one binding, because unbind empties this.target.
 */
package hk.gov.elvador.app.presentation.event;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class RoadworksDisclaimerFragment_ViewBinding implements Unbinder {
  private RoadworksDisclaimerFragment target;

  @UiThread
  public RoadworksDisclaimerFragment_ViewBinding(RoadworksDisclaimerFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the error that ButterKnife raises when the id is
    // missing or the view has the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.mainBrowserLayout, "field 'browserLayout'", RelativeLayout.class);
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.mainAdChildLayout, "field 'childLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.mainTitleText, "field 'titleText'", TextView.class);
    target.mainCloseButton = Utils.findRequiredViewAsType(source, R.id.mainCloseButton, "field 'mainCloseButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadworksDisclaimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind hits the check above and
    // throws instead of clearing twice.
    this.target = null;

    target.webView = null;
    target.browserLayout = null;
    target.childLayout = null;
    target.titleText = null;
    target.mainCloseButton = null;
  }
}
