/*
 * Sets up a WebView for the app's pages and clears its cookies. setupBrowser registers a bridge
 * named "Android", enables script, storage, popups and geolocation, and installs the chrome client
 * it returns. It also attaches a page client that shows a loading dialog during each load and
 * sends links to other hosts to the system. After each load the page client notifies an optional
 * listener and may close the chrome client's child window. clearCookies wipes the whole cookie
 * store through whichever API the running platform level offers.
 */
package hk.gov.elvador.wke.myke.web;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hk.gov.elvador.app.presentation.util.MyWebChromeClient;
import hk.gov.elvador.wke.myke.R;

import timber.log.Timber;

/**
 * WebView Setup Utilities
 *
 */

public class WebViewUtils {


    private static final String TAG = "MyWebView";


    // This works for all devices, but it clears all the cookies.
    public static void clearCookies(Context context) {

        // Before API 22 the cookies are cleared through a CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 22 and later, removal runs asynchronously with no callback, and flush writes
            // the emptied store to disk.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();

        } else {

            // The sync manager must exist before cookies are touched; stopSync then sync pushes
            // the removal of persistent and session cookies to storage.
            CookieSyncManager cookieSyncMngr=CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }



    public static MyWebChromeClient setupBrowser(WebView webview, RelativeLayout mContentView, RelativeLayout mCustomViewContainer,
                                                 TextView mTitleTextView, Button btnBack, Fragment fragment) {
        // Passes no load listener, so finished pages are only logged.
        return setupBrowser(webview, mContentView, mCustomViewContainer, mTitleTextView, btnBack, fragment, null);
    }

    public static MyWebChromeClient setupBrowser(WebView webView, RelativeLayout mContentView, RelativeLayout mCustomViewContainer,
                                                 TextView mTitleTextView, Button btnBack, Fragment fragment,
                                                 OnLoadCompletedListener onLoadCompletedListener) {

        // The bridge holds the fragment weakly, and script on pages loaded in this view can call
        // its methods as window.Android.
        webView.addJavascriptInterface(new WebAppJsInterface(fragment), "Android");
        // Settings
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true) ;
        settings.setGeolocationEnabled(true);
        settings.setSupportMultipleWindows(true) ;
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);


        // The same chrome client is handed to the page client, which closes its child window after
        // loads, and is returned to the caller.
        final MyWebChromeClient myWebChromeClient = new MyWebChromeClient(mContentView, mCustomViewContainer,
                mTitleTextView, btnBack, fragment);
        webView.setWebChromeClient(myWebChromeClient);


        // fragment.getActivity() must be non-null here, so setup has to run while the fragment is
        // attached.
        final ProgressDialog dialog = new ProgressDialog(fragment.getActivity());


        dialog.setMessage(fragment.getActivity().getString(R.string.loadingmessage));
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);


        webView.setWebViewClient(new MyWebViewClient(dialog, myWebChromeClient, onLoadCompletedListener));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // enable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These calls exist from API 21: some insecure subresources may load into secure
            // pages, and this view accepts third-party cookies.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        }
        return myWebChromeClient;
    }



    /**
     * Exceptions from showing or dismissing the shared dialog are caught, so the dialog never
     * interrupts a page load.
     */
    private static class MyWebViewClient extends WebViewClient {


        private ProgressDialog dialog;
        private MyWebChromeClient myWebChromeClient;
        private OnLoadCompletedListener onLoadCompletedListener;

        public MyWebViewClient(ProgressDialog dialog, MyWebChromeClient myWebChromeClient,
                               OnLoadCompletedListener onLoadCompletedListener) {
            this.dialog = dialog;
            this.myWebChromeClient = myWebChromeClient;
            this.onLoadCompletedListener = onLoadCompletedListener;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                dialog.show();

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            Log.v(TAG, "URL: "+url);

            // Only pages of the shown page's host stay in this view, which has the bridge; any
            // other site opens in the browser.
            Uri target = Uri.parse(url);
            // Example: while a page of host A is shown, a link to another page of A returns false
            // and loads here, but a link to host B goes to the system viewer and returns true.
            // Before the view has any URL, every link is kept here.
            if (view.getUrl() != null && !TextUtils.equals(target.getHost(), Uri.parse(view.getUrl()).getHost())) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.v(TAG, "Error: "+failingUrl);

        }



        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.v(TAG, "Finished: "+url);
            try {

                dialog.dismiss();

            } catch (Exception e) {

                Timber.e(e, "Dialog error.");
            }

            // The listener gets the finished URL after the dialog is dismissed; without a
            // listener, only a debug line is written.
            if (onLoadCompletedListener != null) {
                onLoadCompletedListener.onLoadCompleted(url);
            } else {
                Timber.d("Null onLoadCompletedListener");
            }
            // For the Facebook close_popup or dialog/oauth URLs, or fb/index-nofb.php, the child
            // window is closed unconditionally. Any other finished page closes the child only if
            // it is still open.
            boolean closeDialog = false;
            // Check if this is post authentication url
            if ((url.contains("facebook.com") && url.contains("close_popup")) ||
                    (url.contains("facebook.com") && url.contains("dialog/oauth")) ||
                    url.contains("fb/index-nofb.php")) {
                closeDialog = true;

            }

            Timber.d("CLose dialog %s", url);
            if (closeDialog) {
                myWebChromeClient.closeChild();
                return;
            }
            // Close the child window if it is still open
            if (myWebChromeClient.isChildOpen()) {
                myWebChromeClient.closeChild();
            }
        }
    }

    /**
     * Receives the URL of each page that finishes loading in a view set up with this listener.
     */
    public interface OnLoadCompletedListener {
        void onLoadCompleted(String url);
    }
}
