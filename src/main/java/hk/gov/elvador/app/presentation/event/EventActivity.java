package hk.gov.elvador.app.presentation.event;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;

/**
 * Shows the district's events page in a WebView. Back walks the page history, then closes.
 */
public class EventActivity extends BaseActivity {

  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_web_page);
    initActionBar(findViewById(R.id.toolbar));

    webView = findViewById(R.id.webview);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.setWebViewClient(new WebViewClient());
    webView.loadUrl(getString(getPageUrlResId()));
  }

  /**
   * The page this screen shows.
   */
  protected int getPageUrlResId() {
    return R.string.url_event;
  }

  @Override
  public void onBackPressed() {
    // As on the other pages of the site, the page closes its open section before going back.
    if (webView.canGoBack()) {
      webView.loadUrl("javascript:console.log(closeSection());");
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
