/*
 * Shows the praise-air page inside a fragment and sends the back key to its WebView. The WebView
 * cached in onCreate lets onBackPressed step back through the page's history before the activity
 * closes.
 */
package hk.gov.elvador.app.presentation.event;

import android.os.Bundle;
import android.webkit.WebView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;

public class PraiseAirActivity extends BaseActivity {

  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_praise_air);
    setSupportActionBar(findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The fragment at R.id.fragment in this layout must be a PraiseAirFragment, or this cast throws
    // ClassCastException.
    PraiseAirFragment praiseAirFragment = (PraiseAirFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    webView = praiseAirFragment.webView;
  }

  @Override
  public void onBackPressed() {
    // When the page has history, its closeSection() is run first and then the view steps back;
    // otherwise the default back handling runs.
    if ((webView != null) && webView.canGoBack()) {
      webView.loadUrl("javascript:console.log(closeSection());");
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
