/*
 * Shows five POI category buttons whose actions depend on a POI list downloaded in onCreate behind
 * a progress dialog. On success the JSON is parsed into PoiEntity objects, and each button gets a
 * listener that converts the list for its category and the current locale. A click logs a Firebase
 * event stamped with the current time and opens POICategoriesActivity with that category's POIs.
 * On failure every button is set to retry the download. onDestroy cancels any request still
 * running and dismisses the dialog.
 */
package hk.gov.elvador.app.presentation.tour;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import cz.msebera.android.httpclient.Header;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.PoiEntity;
import hk.gov.elvador.app.data.info.entity.mapper.PoiEntityJsonMapper;
import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.info.model.PoiViewModel2;
import hk.gov.elvador.app.presentation.info.model.mapper.PoiViewModelMapper2;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import java.util.Date;

public class TPOIKEActivcity extends BaseActivity {

    /**
     * Until a download succeeds, these buttons have either no listener or the retry listener.
     */
    private View localBtn;
    private View futureBtn;
    private View InnovationsBtn;
    private View GreenbuildingBtn;
    private View park2Btn;

    /**
     * This stays null until the first successful download.
     */
    private PoiEntity[] poiList;

    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The dialog is cancelable, so the user can dismiss it, but dismissing it does not cancel the
     * request.
     */
    private ProgressDialog progressDialog;

    /**
     * Kept so that onDestroy can cancel a download that is still running.
     */
    private RequestHandle poiRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityx_tpoikeactivcity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This must run before getPOIs, which shows the dialog created here.
        initUI();
        // Listeners are attached only after the download finishes, which runs after onCreate
        // returns, so mFirebaseAnalytics is set before any click logs.
        getPOIs();
        // Here we'd like to do a firebase analysis on this page visit
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void initUI()
    {
        // Created once and reused for every retry.
        progressDialog = new ProgressDialog(TPOIKEActivcity.this);
        progressDialog.setMessage(getString(R.string.loadingmessage));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);

        localBtn = findViewById(R.id.localattractionpoi);
        futureBtn = findViewById(R.id.futureattractionpoi);
        InnovationsBtn = findViewById(R.id.innovationpoi);
        GreenbuildingBtn = findViewById(R.id.greenbuildingpoi);
        park2Btn = findViewById(R.id.parksandpropoi);
    }

    private void initButtonListeners()
    {
        // Each listener converts poiList when it is constructed, so this must run only after
        // poiList has been set; the category string also selects the analytics event.
        localBtn.setOnClickListener(new POIButtonListener("LOCAL2"));
        futureBtn.setOnClickListener(new POIButtonListener("FUTURE2"));
        InnovationsBtn.setOnClickListener(new POIButtonListener("INNOVATIONS2"));
        GreenbuildingBtn.setOnClickListener(new POIButtonListener("GREEN2"));
        park2Btn.setOnClickListener(new POIButtonListener("PARKS2"));
    }

    private void getPOIs()
    {
        // Each attempt, including a retry, uses a new client.
        AsyncHttpClient httpClient = new AsyncHttpClient();
        progressDialog.show();
        poiRequest = httpClient.get(getString(R.string.url_poi), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                progressDialog.dismiss();
                // The response bytes are decoded with the platform default charset.
                String jsonStr = new String(responseBody);
                PoiEntityJsonMapper mapper = new PoiEntityJsonMapper();
                poiList = mapper.transform(jsonStr);
                // On failure this is never reached; the buttons then retry the download.
                initButtonListeners();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressDialog.dismiss();
                Log.e("TPOIKEActivity", "POI download failed: " + statusCode, error);
                // All five buttons share one retry listener, and a later success replaces it with
                // the category listeners.
                View.OnClickListener retry = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPOIs();
                    }
                };
                localBtn.setOnClickListener(retry);
                futureBtn.setOnClickListener(retry);
                InnovationsBtn.setOnClickListener(retry);
                GreenbuildingBtn.setOnClickListener(retry);
                park2Btn.setOnClickListener(retry);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (poiRequest != null) {
            poiRequest.cancel(true);
        }
        // The dialog is never null here, because initUI creates it in onCreate.
        progressDialog.dismiss();
        super.onDestroy();
    }

    private String getCurrentDateTime() {
        // Uses Date.toString's fixed text format in the device's time zone.
        return new Date().toString();
    }

    /**
     * Bound to one category, it opens the detail pager for that category's POIs.
     */
    private class POIButtonListener implements View.OnClickListener {
        private PoiViewModel2[] poiViewModels;
        private String local_category = "";

        public POIButtonListener(String category)
        {
            // The list is converted once, using poiList and the locale at this moment, so a later
            // locale change has no effect until the listeners are rebuilt.
            poiViewModels = PoiViewModelMapper2.transformList(poiList, category, LocaleUtils.isChinese(TPOIKEActivcity.this));
            local_category = category;
        }

        @Override
        public void onClick(View v) {
            // For checking which button is clicked on POI Categories
            Bundle bundle = new Bundle();
            bundle.putString("currentTime", getCurrentDateTime());

            // A category with no match here logs no event but still opens the pager.
            if (local_category.equalsIgnoreCase("LOCAL2")) {
                mFirebaseAnalytics.logEvent("poi_local", bundle);
            } else if (local_category.equalsIgnoreCase("FUTURE2")) {
                mFirebaseAnalytics.logEvent("poi_future", bundle);
            } else if (local_category.equalsIgnoreCase("INNOVATIONS2")) {
                mFirebaseAnalytics.logEvent("poi_innovation", bundle);
            } else if (local_category.equalsIgnoreCase("GREEN2")) {
                mFirebaseAnalytics.logEvent("poi_green", bundle);
            } else if (local_category.equalsIgnoreCase("PARKS2")) {
                mFirebaseAnalytics.logEvent("poi_park", bundle);
            }

            Log.d("TPOIKEActivity", "Log Message To Firebase Analysis Success for POI");

            Intent intent = new Intent();
            // The array is passed as a serializable extra, which POICategoriesActivity reads back
            // under the same "poilist" key.
            intent.putExtra("poilist", poiViewModels);
            intent.setClass(TPOIKEActivcity.this, POICategoriesActivity.class);
            TPOIKEActivcity.this.startActivity(intent);
        }
    }
}
