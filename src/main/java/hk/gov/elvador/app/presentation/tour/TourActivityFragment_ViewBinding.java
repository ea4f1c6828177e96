/*
 * Connects TourActivityFragment's five view fields to their views in the inflated layout and sets
 * them back to null on unbind.
 */
package hk.gov.elvador.app.presentation.tour;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class TourActivityFragment_ViewBinding implements Unbinder {
  private TourActivityFragment target;

  public TourActivityFragment_ViewBinding(TourActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // quoted field, so the layout must hold all five ids with these classes.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.mainBrowserLayout, "field 'browserLayout'", RelativeLayout.class);
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.mainAdChildLayout, "field 'childLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.mainTitleText, "field 'titleText'", TextView.class);
    target.mainCloseButton = Utils.findRequiredViewAsType(source, R.id.mainCloseButton, "field 'mainCloseButton'", Button.class);
  }

  @Override
  public void unbind() {
    TourActivityFragment target = this.target;
    // A second unbind throws here, since target is nulled on the first; TourActivityFragment nulls
    // its unbinder after one call, so it never unbinds twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.browserLayout = null;
    target.childLayout = null;
    target.titleText = null;
    target.mainCloseButton = null;
  }
}
