/*
 * Hosts the fragment placed at R.id.fragment, cast to CityDataFragment, and keeps that fragment's
 * webView. The back key runs the page's closeSection and steps back through the WebView history
 * before leaving the activity.
 */
package hk.gov.elvador.app.presentation.event;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;

public class TCityDataActivity extends BaseActivity {

    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citydata);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        CityDataFragment cityDataFragment = (CityDataFragment) fragmentManager.findFragmentById(R.id.fragment);
        // Captured once in onCreate. A null value makes onBackPressed use the default behaviour.
        webView = cityDataFragment.webView;
    }

    @Override
    public void onBackPressed(){
        if(webView != null && webView.canGoBack()){
            // Lets the page run closeSection before the history step. The result is only logged to
            // the console.
            webView.loadUrl("javascript:console.log(closeSection());");
            webView.goBack();
        }
        else{
            super.onBackPressed();
        }

    }


}
