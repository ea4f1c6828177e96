package hk.gov.elvador.app.presentation.event;

import android.content.Intent;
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

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.about.AboutActivity;
import hk.gov.elvador.wke.myke.web.BaseJsInterface;
import hk.gov.elvador.wke.myke.web.WebViewUtils;

/**
 * Shows the city data page in a WebView, like the other pages of the site. The page can open the
 * About screen through JavaScript.
 */
public class CityDataFragment extends BaseFragment implements WebViewUtils.OnLoadCompletedListener {

  WebView webView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.webview, container, false);
    webView = view.findViewById(R.id.webview);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    View view = getView();
    WebViewUtils.setupBrowser(webView, (RelativeLayout) view.findViewById(R.id.mainAdChildLayout),
        (RelativeLayout) view.findViewById(R.id.mainBrowserLayout), (TextView) view.findViewById(R.id.mainTitleText),
        (Button) view.findViewById(R.id.mainCloseButton), this, this);

    webView.getSettings().setJavaScriptEnabled(true);
    // Added before loadUrl, so the first page already sees it.
    webView.addJavascriptInterface(new JavaScriptInterface(this), "JSInterface");
    webView.loadUrl(getString(R.string.url_city_data));
  }

  @Override
  public void onLoadCompleted(String url) {
    webView.loadUrl("javascript:function openAbout(){console.log('open new about !'); window.JSInterface.startAboutUs()}");
  }

  public class JavaScriptInterface extends BaseJsInterface {

    public JavaScriptInterface(Fragment fragment) {
      super(fragment);
    }

    @JavascriptInterface
    public void startAboutUs() {
      if (getFragment().get() != null) {
        Intent intent = new Intent(((Fragment) getFragment().get()).getContext(), AboutActivity.class);
        ((Fragment) getFragment().get()).startActivity(intent);
      }
    }
  }
}
