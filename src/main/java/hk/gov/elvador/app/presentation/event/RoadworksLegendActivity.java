/*
 * Sets up the toolbar with an up arrow, then takes the WebView from the RoadworksLegendFragment
 * placed in the layout. The back key first steps back through the WebView history and leaves the
 * activity only when that history is empty.
 */
package hk.gov.elvador.app.presentation.event;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;

/**
 * Back steps through the history of the RoadworksLegendFragment WebView in R.id.fragment before it
 * leaves the activity.
 */
public class RoadworksLegendActivity extends BaseActivity {

    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadworks_legend);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        RoadworksLegendFragment legendFragment = (RoadworksLegendFragment) fragmentManager.findFragmentById(R.id.fragment);
        // The reference is read only once. If it is still null here, onBackPressed always falls
        // back to the default behaviour.
        webView = legendFragment.webView;
    }

    @Override
    public void onBackPressed(){
        if(webView != null && webView.canGoBack()){
            // closeSection is run in the current page before goBack, and its return value is
            // written to the console.
            webView.loadUrl("javascript:console.log(closeSection());");
            webView.goBack();
        }
        else{
            super.onBackPressed();
        }

    }


}
