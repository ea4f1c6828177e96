/*
 * Shows the theme tour web page in a WebView that is set up by WebViewUtils, with JavaScript on
 * and a bridge object exposed as JSInterface. After each load completes, it defines an openAbout
 * script function that calls the bridge to open AboutActivity. For request 1001 it reads the
 * picked content, Base64-encodes it and passes it to the page's setImage function with the name
 * "1.<ext>". Views are bound in onCreateView and the WebView is set up in onActivityCreated, after
 * binding.
 */
package hk.gov.elvador.app.presentation.tour;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.about.AboutActivity;
import hk.gov.elvador.wke.myke.web.BaseJsInterface;
import hk.gov.elvador.wke.myke.web.WebViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class ThemeTourFragment extends BaseFragment implements WebViewUtils.OnLoadCompletedListener {

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.mainAdChildLayout)
    RelativeLayout childLayout;
    @BindView(R.id.mainBrowserLayout)
    RelativeLayout browserLayout;
    @BindView(R.id.mainTitleText)
    TextView titleText;
    @BindView(R.id.mainCloseButton)
    Button mainCloseButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // webView and the layouts are bound by onCreateView before this point.
        initWebView();
    }

    private void initWebView() {
        // Passing this fragment as the listener is what makes onLoadCompleted fire.
        WebViewUtils.setupBrowser(webView, childLayout, browserLayout, titleText, mainCloseButton, this, this);

        webView.getSettings().setJavaScriptEnabled(true);
        // The name must match window.JSInterface in the script injected by onLoadCompleted.
        webView.addJavascriptInterface(new ThemeTourFragment.JavaScriptInterface(this), "JSInterface");

        webView.loadUrl(getString(R.string.url_tour));
    }

    @Override
    public void onLoadCompleted(String url) {
        // Defined again after each completed load, because navigating replaces the page's scripts.
        webView.loadUrl("javascript:function openAbout(){console.log('open new about !'); window.JSInterface.startAboutUs()}");
    }

    public class JavaScriptInterface extends BaseJsInterface {
        public JavaScriptInterface(Fragment fragment) {
            super(fragment);
        }

        @JavascriptInterface
        public void startAboutUs() {
            // Open activity on Android side
            if (getFragment().get() != null) {
                Intent intent = new Intent(((Fragment) getFragment().get()).getContext(), AboutActivity.class);
                ((Fragment) getFragment().get()).startActivity(intent);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 1001 with non-null data is handled here, whatever the result code; every
        // other case goes to super.
        if(requestCode == 1001 && data != null) {
            Timber.d("Received Uri: %s", data.getData());
            Uri uri = data.getData();
            // try-with-resources closes the stream even when reading fails.
            try (InputStream inputStream = getContext().getContentResolver().openInputStream(uri)) {
                byte[] img = getBytes(inputStream);
                // NO_WRAP keeps the Base64 text on one line, so it fits inside a single-quoted
                // script string.
                String imgStr = Base64.encodeToString(img, Base64.NO_WRAP);
                String img_type = getFileType(uri.toString());
                webView.loadUrl(String.format("javascript:setImage('%1$s', '%2$s');", imgStr, "1."+img_type));
            } catch (IOException e) {
                Timber.e(e, "Failed to read picked image");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the text after the last dot, so "a/photo.png" gives "png"; with no dot the whole
     * string comes back, and because split drops trailing empty parts, "a." gives "a".
     */
    public static String getFileType(String str)
    {
        String[] nameArray = str.split("\\.");
        return nameArray[nameArray.length -1];
    }

    /**
     * Reads 1024-byte chunks until read returns -1 and keeps the whole stream in memory.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }
}
