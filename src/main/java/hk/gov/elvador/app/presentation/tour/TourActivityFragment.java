/*
 * Shows the tour web page in a WebView: onCreateView inflates the webview layout and binds its
 * views, onActivityCreated sets up the browser through WebViewUtils, registers a JavaScript bridge
 * and loads url_tour, and onDestroyView destroys the WebView and releases the bindings. The page
 * can call JSInterface.closeActivity, which moves to the UI thread and triggers Back on the host
 * activity.
 */
package hk.gov.elvador.app.presentation.tour;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hk.gov.elvador.app.R;
import hk.gov.elvador.wke.myke.web.BaseJsInterface;
import hk.gov.elvador.wke.myke.web.WebViewUtils;

public class TourActivityFragment extends Fragment {

  @BindView(R.id.webview) WebView webView;
  @BindView(R.id.mainBrowserLayout) RelativeLayout browserLayout;
  @BindView(R.id.mainAdChildLayout) RelativeLayout childLayout;
  @BindView(R.id.mainTitleText) TextView titleText;
  @BindView(R.id.mainCloseButton) Button mainCloseButton;

  private Unbinder unbinder;

  public TourActivityFragment() {
    // For options menu
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(
          final LayoutInflater inflater,
          final ViewGroup container,
          final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.webview, container, false);
    // The Unbinder is kept so onDestroyView can clear the bound fields.
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onDestroyView() {
    // The WebView is destroyed before unbind, because unbind sets webView to null.
    if (webView != null) {
      webView.destroy();
    }
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initWebView();
  }

  private void initWebView() {
    // Runs in onActivityCreated, after onCreateView has bound every view that setupBrowser
    // receives.
    WebViewUtils.setupBrowser(webView, childLayout, browserLayout, titleText, mainCloseButton,  TourActivityFragment.this);

    // Added before loadUrl, so the first page already sees it.
    webView.addJavascriptInterface(new MyJsInterface(TourActivityFragment.this), "JSInterface");
    webView.loadUrl(getString(R.string.url_tour));
  }

  // Bridge exposed to the page's JavaScript as "JSInterface"
  public class MyJsInterface extends BaseJsInterface {

    public MyJsInterface(Fragment fragment) {
      super(fragment);
    }

    @JavascriptInterface
    public void closeActivity() {
      // WebView calls bridge methods on a background thread, so the Back action is posted with
      // runOnUiThread once the fragment and its activity are known to be non-null.
      Fragment hostFragment = getFragment().get();
      Activity hostActivity = hostFragment != null ? hostFragment.getActivity() : null;
      if (hostActivity != null) {
        hostActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // avoid to close the whole activity, just close the fragment
            Fragment fragment = getFragment().get();
            // Checked again inside the Runnable, because the fragment can detach between the
            // JavaScript call and the UI-thread run.
            Activity activity = fragment != null ? fragment.getActivity() : null;
            if (activity == null) {
              return;
            }
            // On TourActivity, superOnBackPressed skips the login-fragment removal and runs the
            // default Back; any other host gets its own onBackPressed.
            if(activity instanceof TourActivity){
              ((TourActivity) activity).superOnBackPressed();
            }else {
              activity.onBackPressed();
            }
          }
        });
      }
    }
  }

}
