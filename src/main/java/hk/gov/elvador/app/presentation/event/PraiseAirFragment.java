/*
 * Loads the praise-air web page into a bound WebView that stays hidden until the page has loaded.
 * Once onCreateView has bound the views, initWebView sets up the browser, exposes a
 * JavaScriptInterface as "JSInterface" and loads the page. Each load completion reveals the view
 * and injects an openAbout() function that calls back into that interface. A result with request
 * code 1001 is read whole, Base64-encoded and passed to the page's setImage().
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

public class PraiseAirFragment extends BaseFragment implements WebViewUtils.OnLoadCompletedListener {

  @BindView(R.id.webview)
  WebView webView;
  @BindView(R.id.mainBrowserLayout)
  RelativeLayout browserLayout;
  @BindView(R.id.mainAdChildLayout)
  RelativeLayout childLayout;
  @BindView(R.id.mainTitleText)
  TextView titleText;
  @BindView(R.id.mainCloseButton)
  Button mainCloseButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.webview, container, false);
    ButterKnife.bind(this, view);

    // The root starts hidden and takes no layout space until its page has loaded.
    view.setVisibility(View.GONE);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // This runs after onCreateView, so the bound view fields are already set.
    initWebView();
  }

  private void initWebView() {
    WebViewUtils.setupBrowser(webView, childLayout, browserLayout, titleText, mainCloseButton, this, this);

    webView.getSettings().setJavaScriptEnabled(true);
    // The name "JSInterface" must match window.JSInterface in the script injected by
    // onLoadCompleted.
    webView.addJavascriptInterface(new JavaScriptInterface(this), "JSInterface");
    webView.loadUrl(getString(R.string.url_praise_air));
  }

  @Override
  public void onLoadCompleted(String url) {
    // Reveals the root that onCreateView hid, now that a page has loaded.
    getView().setVisibility(View.VISIBLE);
    // A javascript: URL runs in the document now shown, so openAbout() is defined again once
    // loading completes. Calling it from the page starts AboutActivity.
    webView.loadUrl("javascript:function openAbout(){console.log('open new about !'); window.JSInterface.startAboutUs()}");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if ((requestCode == 1001) && (data != null)) { /* Picked file: pass its content to the page as Base64 */
      Timber.d("Received Uri: %s", data.getData());
      Uri uri = data.getData();
      try {
        String encodedString = Base64.encodeToString(getBytes(getContext().getContentResolver().openInputStream(uri)), Base64.NO_WRAP);
        String fileType = getFileType(uri.toString());
        // NO_WRAP keeps the Base64 text free of line breaks, and its alphabet has no quotes, so it
        // stays one JS string. The name is "1." plus the extension, for example "1.jpg".
        String javascript = String.format("javascript:setImage('%1$s', '%2$s');", encodedString, 1 + "." + fileType);
        webView.loadUrl(javascript);
      } catch (IOException e) { }

    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  public static String getFileType(String url) {
    // Splits on literal dots and keeps the last piece, so "a/b/photo.png" gives "png". A string
    // with no dot comes back whole.
    String[] parts = url.split("\\.");
    return parts[parts.length - 1];
  }

  public byte[] getBytes(InputStream inputStream) throws IOException {
    ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

    int bufferSize = 1024;
    byte[] buffer = new byte[bufferSize];

    int len = 0;
    // Only the len bytes of each read are copied; for example, a 2500-byte stream may come as
    // reads of 1024, 1024 and 452.
    while ((len = inputStream.read(buffer)) != -1) {
      byteBuffer.write(buffer, 0, len);
    }
    return byteBuffer.toByteArray();
  }

  public class JavaScriptInterface extends BaseJsInterface {

    public JavaScriptInterface(Fragment fragment) {
      super(fragment);
    }

    @JavascriptInterface
    public void startAboutUs() {
      // When get() yields null, nothing is started.
      if (getFragment().get() != null) {
        Intent intent = new Intent(((Fragment) getFragment().get()).getContext(), AboutActivity.class);
        ((Fragment) getFragment().get()).startActivity(intent);
      }
    }

  }

}
