package hk.gov.elvador.app.presentation.social;

import android.content.Context;
import android.content.Intent;

import hk.gov.elvador.app.presentation.info.view.WebViewActivity;

/**
 * Shows a social post or notice page, given as the "url" extra, in a WebView, as WebViewActivity
 * does. Back walks the page history, then closes.
 */
public class SocialActivity extends WebViewActivity {

    private static final String EXTRA_URL = "url";

    public static Intent getStartingIntent(Context context, String url) {
        Intent intent = new Intent(context, SocialActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }
}
