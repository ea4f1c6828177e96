package hk.gov.elvador.app.presentation.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;

/**
 * Shows a social post or notice page, given as the "url" extra, in a WebView. Back walks the page
 * history, then closes.
 */
public class SocialActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    private WebView webView;

    public static Intent getStartingIntent(Context context, String url) {
        Intent intent = new Intent(context, SocialActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        initActionBar(findViewById(R.id.toolbar));

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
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
