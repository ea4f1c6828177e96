/*
 * Loads the URL from the intent's "url" extra into a full-screen WebView, with a cross image that
 * finishes the activity.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import hk.gov.elvador.app.R;

public class WebViewFullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_full_screen);
        WebView wv = findViewById(R.id.webview);

        String url = getIntent().getStringExtra("url");

        ImageView crossView = findViewById(R.id.crossView);
        crossView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The WebView is loaded with its default settings, since none are changed before the load.
        wv.loadUrl(url);
    }
}
