/*
 * Shows pages that a WebView opens as new windows in a sliding overlay, and serves that WebView's
 * location prompts, image uploads and console logging. onCreateWindow builds a child WebView in
 * browserLayout, reveals and slides up childLayout, and hands the new view back through the
 * message's transport; closeChild slides the overlay down and hides it, and isChildOpen reads its
 * visibility. Links followed in the child also launch PDF, image or web viewer activities under
 * the public request codes. openFileChooser and result share the pending upload callback and
 * camera file URI, so result must follow a chooser call.
 */
package hk.gov.elvador.app.presentation.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.view.ImageViewActivity;
import hk.gov.elvador.app.presentation.info.view.TPdfViewActivity;
import hk.gov.elvador.app.presentation.info.view.WebViewActivity;
import hk.gov.elvador.wke.myke.web.WebAppJsInterface;

import java.io.File;

import timber.log.Timber;

public class MyWebChromeClient extends WebChromeClient {

    /**
     * Overlay whose visibility is the popup's open state; it is animated and shown or hidden,
     * while browserLayout holds the child WebView itself.
     */
    RelativeLayout childLayout;
    RelativeLayout browserLayout;
    private TextView titleText;
    private Button closeButton;

    /**
     * Popup view from the latest onCreateWindow, cleared again in onCloseWindow.
     */
    private WebView childWebView;

    /**
     * Upload callback saved by openFileChooser and answered once, then cleared, in result.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * File the camera is asked to write to; result falls back to it when the returned intent is
     * null.
     */
    private Uri mCapturedImageURI = null;
    /**
     * Request code of the chooser; result ignores any other code.
     */
    private final static int FILECHOOSER_RESULTCODE = 2888;

    /**
     * Time in milliseconds of the last link load accepted in a child window, 0 until the first.
     */
    private long accessTime = 0;

    private Fragment fragment;

    /**
     * Request codes for the viewer activities launched from child-window links.
     */
    public final static int PDFVIEW_RETURN = 101;
    public final static int IMAGEVIEW_RETURN = 102;
    public final static int WEBVIEW_RETURN = 103;

    public MyWebChromeClient(RelativeLayout childLayout_,RelativeLayout browserLayout_,
                             TextView titleText_, Button closeButton_, Fragment fragment_){
        childLayout = childLayout_;
        browserLayout = browserLayout_;
        titleText = titleText_;
        closeButton = closeButton_;
        fragment = fragment_;
    }

    @Override
    public boolean onCreateWindow(WebView originalWebView, boolean isDialog, boolean isUserGesture, Message msg)
    {
        // Only one child is kept: any view left from an earlier popup is dropped before the new
        // one is added.
        browserLayout.removeAllViews();

        childLayout.setVisibility(View.VISIBLE);

        Timber.d("New windows in webchrome");

        final WebView newWebView = new WebView(browserLayout.getContext());

        WebSettings settings = newWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pages in the popup may open further windows, which come back through this same client.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(false);

        // The bridge is exposed to the popup under the name Android, tied to the hosting fragment.
        newWebView.addJavascriptInterface(new WebAppJsInterface(fragment), "Android");
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        newWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.v("inside WebViewClient", "URL >>>> : " + url);

                // The bridge serves only pages of the opener's host; other sites load without it.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(originalWebView.getUrl()).getHost())) {
                    view.addJavascriptInterface(new WebAppJsInterface(fragment), "Android");
                } else {
                    view.removeJavascriptInterface("Android");
                }

                // ignore repeated loads within two seconds
                if(accessTime == 0){
                    // first time
                    accessTime = System.currentTimeMillis();
                }
                else{
                    long now = System.currentTimeMillis();
                    Log.d("UrlLoading", "" + now);
                    Log.d("UrlLoading", "" + accessTime);
                    Log.d("UrlLoading", "" + (now - accessTime));
                    // A load within 2000 ms of the last accepted one returns early without moving
                    // accessTime, so at 1500 ms no viewer is launched and the timer still counts
                    // from the earlier load.
                    if(now - accessTime < 2000) {
                        return false;
                    }

                    accessTime = now;
                }

                // The extension may sit anywhere after the first character, query string included,
                // so a link ending in a.pdf?x=1 opens the PDF viewer; PDF is tested before images.
                if(url.indexOf(".pdf") > 0)
                {
                    Intent pdfflow = new Intent();
                    pdfflow.setClass(fragment.getActivity(), TPdfViewActivity.class);
                    pdfflow.putExtra("url",url);
                    fragment.getActivity().startActivityForResult(pdfflow, PDFVIEW_RETURN);
                }
                else if(url.indexOf(".jpg") > 0 || url.indexOf(".png") > 0)
                {
                    Intent pdfflow = new Intent();
                    pdfflow.setClass(fragment.getActivity(), ImageViewActivity.class);
                    pdfflow.putExtra("url",url);
                    fragment.getActivity().startActivityForResult(pdfflow, IMAGEVIEW_RETURN);
                }
                else
                {
                    Intent webView = new Intent();
                    webView.setClass(fragment.getActivity(), WebViewActivity.class);
                    webView.putExtra("url", url);
                    // One fixed address gets an extra special flag for the web viewer.
                    if (url.equalsIgnoreCase("http://mapping.example/smartke/en")) {
                        webView.putExtra("special", true);
                    }
                    fragment.getActivity().startActivityForResult(webView, WEBVIEW_RETURN);
                }
                // Every path returns false, so the child WebView loads the URL as well as any
                // viewer launched above.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The overlay title follows each finished page.
                titleText.setText(view.getTitle());

                // Addresses that end a social login popup close the child and, after a 1000 ms
                // delay, tell the opener page the login finished through its checkFbLogin hook.
                boolean close = url.contains("facebook.com") && url.contains("close_popup") ||
                        url.contains("facebook.com") && url.contains("dialog/oauth") ||
                        url.contains("fb/index-nofb.php");
                if(close){
                    String loginJs = "javascript:setTimeout(function(){window.ekeApp.checkFbLogin(true); }, 1000);";
                    originalWebView.loadUrl(loginJs);
                    closeChild();
                    Timber.d("Close FB 2");
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                Timber.d("APP Load URL(ChromeClient) %s", url);
            }
        });

        // From API 21 the popup allows mixed content in compatibility mode and accepts third-party
        // cookies.
        if (Build.VERSION.SDK_INT >= 21) {
            newWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(newWebView, true);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        newWebView.setLayoutParams(params);
        browserLayout.addView(newWebView);

        childWebView = newWebView;

        // The new view must be set on the transport before the message is sent, which binds it to
        // the window the page asked for; returning true reports that a window was made.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) msg.obj;
        transport.setWebView(newWebView);
        msg.sendToTarget();

        Animation slide_up = AnimationUtils.loadAnimation(browserLayout.getContext(), R.anim.slide_up);
        childLayout.startAnimation(slide_up);

        // The close button is rebound on each popup and closes through the slide-down path.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeChild();
            }
        });

        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // The closed view leaves the layout before the overlay animates away.
        browserLayout.removeView(childWebView);
        if(childWebView != null) {
            childWebView.requestFocus();
            childWebView = null;
        }
        closeChild();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        // The user is asked, for this request only, whether the asking site may have the location.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.permission_location_rationale_title)
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .show();
    }

    /**
     * Visibility turns INVISIBLE only when the slide-down ends, so isChildOpen stays true during
     * the animation; closing this way leaves the child WebView in browserLayout until the next
     * onCreateWindow clears it.
     */
    public void closeChild() {
        Animation slide_down = AnimationUtils.loadAnimation(browserLayout.getContext(), R.anim.slide_down);
        childLayout.startAnimation(slide_down);
        slide_down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleText.setText("");
                childLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public boolean isChildOpen() {
        // INVISIBLE and GONE both count as closed.
        return (childLayout.getVisibility() == View.VISIBLE) ? true : false;
    }

    // For image upload
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // An empty accept type is passed on; the overload below does not read it.
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        // A second call before result replaces the saved callback.
        mUploadMessage = uploadMsg;
        try {
            File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    , "AndroidExampleFolder");

            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }

            // Each capture gets a fresh name from IMG_ plus the current milliseconds and .jpg.
            File file = new File(
                    imageStorageDir + File.separator + "IMG_"
                            + String.valueOf(System.currentTimeMillis())
                            + ".jpg");

            mCapturedImageURI = Uri.fromFile(file);
            final Intent captureIntent = new Intent(
                    android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            // The chooser offers picking any image content, with the camera capture added as an
            // extra choice.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

            // Started from the fragment, so its activity result arrives there and must be handed
            // to result for the page to get its file.
            fragment.startActivityForResult(chooserIntent, MyWebChromeClient.FILECHOOSER_RESULTCODE);

        } catch (Exception e) {
            // On any failure a toast shows the exception and the saved callback stays pending.
            Toast.makeText(fragment.getContext(), "Camera Exception:" + e, Toast.LENGTH_LONG).show();
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
        // The capture hint is ignored.
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The legacy overload it calls is empty, so logging happens only through Timber below.
        onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
        Timber.d("Console Msg %d: %s", consoleMessage.lineNumber(), consoleMessage.message());

        // Returning true marks the message as handled by the app.
        return true;
    }

    // Delivers the picked or captured image to the upload callback
    public void result(int intentRequest, int resultCode, Intent data) {
        // Other request codes, and a call with no pending callback, do nothing.
        if (intentRequest == MyWebChromeClient.FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMessage) {
                return;
            }
            Uri result = null;
            try {
                // A cancelled or failed pick still answers the callback, with null.
                if (resultCode != Activity.RESULT_OK) {
                    result = null;
                } else {
                    // retrieve from the private variable if the intent is null
                    result = data == null ? mCapturedImageURI : data.getData();
                }
            } catch (Exception e) {
                Toast.makeText(fragment.getContext(), "activity :" + e, Toast.LENGTH_LONG).show();
            }
            mUploadMessage.onReceiveValue(result);
            // Cleared so each callback is answered once.
            mUploadMessage = null;
        }

    }

    private void showPdfFile(final WebView pdfView, final String imageString) {
        pdfView.invalidate();
        pdfView.getSettings().setJavaScriptEnabled(true);
        pdfView.getSettings().setSupportZoom(true);
        pdfView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + imageString);
        pdfView.setWebViewClient(new  WebViewClient () {
            boolean checkOnPageStartedCalled = false;
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                checkOnPageStartedCalled = true;
            }
            @Override
            public void onPageFinished(WebView view , String url ) {
                if(!checkOnPageStartedCalled) {
                    // page never started loading, try again
                    showPdfFile(pdfView, imageString);
                }
            }
        });

    }

}
