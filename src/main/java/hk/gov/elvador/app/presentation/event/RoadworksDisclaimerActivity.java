/*
 * Shows the roadworks disclaimer inside a fragment and sends the back key to that fragment's
 * WebView, stepping back through the page's history before the activity closes.
 */
package hk.gov.elvador.app.presentation.event;

import android.os.Bundle;
import android.webkit.WebView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;

public class RoadworksDisclaimerActivity extends BaseActivity {

  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_roadworks_disclaimer);
    setSupportActionBar(findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    RoadworksDisclaimerFragment disclaimerFragment = (RoadworksDisclaimerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    webView = disclaimerFragment.webView;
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
