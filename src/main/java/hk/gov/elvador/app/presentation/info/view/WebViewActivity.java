package hk.gov.elvador.app.presentation.info.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;

/**
 * Shows a page opened from a web page's child window, given as the "url" extra. With the "special"
 * extra the page fills the screen, without the toolbar. Back walks the page history, then closes.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        if (getIntent().getBooleanExtra("special", false)) {
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        } else {
            initActionBar(findViewById(R.id.toolbar));
        }

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
