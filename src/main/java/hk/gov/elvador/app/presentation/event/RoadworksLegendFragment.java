/*
 * Loads the R.string.url_roadworks_legend page into a WebView and wires it to the app in both
 * directions. The view fields are bound in onCreateView, and the browser is set up in
 * onActivityCreated. The bridge is registered before the first load, and openAbout is injected
 * after every load, so the page can open AboutActivity. An image returned under request code 1001
 * is sent to the page's setImage as Base64 text. RoadworksLegendActivity reads the webView field
 * directly to drive back navigation.
 */
package hk.gov.elvador.app.presentation.event;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class RoadworksLegendFragment extends BaseFragment implements WebViewUtils.OnLoadCompletedListener {

    /**
     * Left package-private so that the generated binding can assign it and RoadworksLegendActivity
     * can read it.
     */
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the views bound by onCreateView, which the lifecycle runs first.
        initWebView();
    }

    private void initWebView() {
        WebViewUtils.setupBrowser(webView, childLayout, browserLayout, titleText, mainCloseButton, this, this);

        webView.getSettings().setJavaScriptEnabled(true);
        // Must precede loadUrl, because a newly added interface appears only on the next page
        // load.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "JSInterface");

        webView.loadUrl(getString(R.string.url_roadworks_legend));

    }

    @Override
    public void onLoadCompleted(String url) {

        // Defines a global openAbout that forwards to startAboutUs. It is redone after each load
        // because navigation wipes page globals.
        webView.loadUrl("javascript:"
                +"function openAbout(){console.log('open new about !'); window.JSInterface.startAboutUs()}"
        );
    }

    public class JavaScriptInterface extends BaseJsInterface {


        public JavaScriptInterface(Fragment fragment) {
            super(fragment);
        }


        /**
         * Runs on the WebView's bridge thread. The annotation is what makes the method reachable
         * from script.
         */
        @JavascriptInterface
        public void startAboutUs() {
            // No activity is started once the fragment has been released.
            if (getFragment().get() != null) {
                Intent intent = new Intent(((Fragment) getFragment().get()).getContext(), AboutActivity.class);
                ((Fragment) getFragment().get()).startActivity(intent);
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a null Intent, are passed on to the superclass.
        if (requestCode == 1001 && data != null) {
            Timber.d("Received Uri: %s", data.getData());
            Uri photoUri = data.getData();
            try (InputStream reader = getContext().getContentResolver().openInputStream(photoUri)) {
                byte[] bytes = getBytes(reader);

                // Base 64 encode the selected image
                String encodedImage = Base64.encodeToString(bytes, Base64.NO_WRAP);
                String fileType = getFileType(photoUri.toString());
                // The name given to the page is "1." plus the Uri's last dot-separated token, for
                // example "1.png".
                webView.loadUrl(String.format("javascript:setImage('%1$s', '%2$s');", encodedImage, "1." +fileType));
            } catch (IOException e) {
                Timber.e(e, "Could not read picked image: %s", photoUri);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @NonNull
    public static String getFileType(String url) {
        // The regex "\\." splits on literal dots. A string with no dot comes back unchanged.
        String[] tokens = url.split("\\.");
        return tokens[tokens.length - 1];
    }

    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        // Copies only the len bytes that each read returns, until read reports -1 at the end of
        // the stream.
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

}
