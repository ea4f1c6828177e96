/*
 * Hosts ThemeTourFragment and borrows its WebView so that Back moves through the web history
 * first. Before each step back it calls the page's closeSection script, and it leaves the screen
 * only when there is no history or no WebView.
 */
package hk.gov.elvador.app.presentation.tour;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;

public class ThemeTourActivity extends BaseActivity {
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_tour);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read once here; when it is null, Back always falls through to the default handling.
        webView = ((ThemeTourFragment)getSupportFragmentManager().findFragmentById(R.id.fragment)).webView;
    }

    @Override
    public void onBackPressed() {
        if(webView != null) {
            if (webView.canGoBack()) {
                // The page's script runs before the history step, while the current page is still
                // loaded.
                webView.loadUrl("javascript:console.log(closeSection());");
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
        else
            super.onBackPressed();
    }
}
