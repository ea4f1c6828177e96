/*
 * Hosts a WebView page and bridges it to native code. onActivityCreated wires the browser views,
 * enables JavaScript, registers a JavaScriptInterface object as JSInterface and loads the page.
 * After every load, onLoadCompleted injects an openAbout function that calls back through the
 * bridge to start AboutActivity. onActivityResult returns a picked image to the page as Base64
 * through its setImage function.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.about.AboutActivity;
import hk.gov.elvador.app.presentation.tour.ThemeTourFragment;
import hk.gov.elvador.wke.myke.web.BaseJsInterface;
import hk.gov.elvador.wke.myke.web.WebViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the city data page in a WebView, like the other pages of the site. The page can open the
 * About screen through JavaScript.
 */
public class CityDataFragment extends BaseFragment implements WebViewUtils.OnLoadCompletedListener {

  /**
   * Set in onCreateView and used by every later callback, so those must run after the view exists.
   */
  WebView webView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.webview, container, false);
    webView = view.findViewById(R.id.webview);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // getView returns the view from onCreateView here, so the lookups below find the layout's
    // children.
    View view = getView();
    WebViewUtils.setupBrowser(webView, (RelativeLayout) view.findViewById(R.id.mainAdChildLayout),
        (RelativeLayout) view.findViewById(R.id.mainBrowserLayout), (TextView) view.findViewById(R.id.mainTitleText),
        (Button) view.findViewById(R.id.mainCloseButton), this, this);

    webView.getSettings().setJavaScriptEnabled(true);
    // Added before loadUrl, so the first page already sees it.
    webView.addJavascriptInterface(new JavaScriptInterface(this), "JSInterface");
    webView.loadUrl(getString(R.string.url_city_data));
  }

  @Override
  public void onLoadCompleted(String url) {
    // Runs after each page load, because a newly loaded page no longer has the openAbout defined
    // for the previous one.
    webView.loadUrl("javascript:function openAbout(){console.log('open new about !'); window.JSInterface.startAboutUs()}");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1001 with data is the page's image pick: the picture goes to the page as Base64.
    if (requestCode == 1001 && data != null) {
      Uri uri = data.getData();
      // try-with-resources closes the stream even when reading fails; the loop copies 1024 bytes
      // at a time until read returns -1.
      try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int len; (len = in.read(buffer)) != -1; ) {
          bytes.write(buffer, 0, len);
        }
        // NO_WRAP keeps the output on one line, so it can sit inside the single-quoted JavaScript
        // string.
        String imgStr = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        webView.loadUrl(String.format("javascript:setImage('%1$s', '%2$s');", imgStr, "1." + ThemeTourFragment.getFileType(uri.toString())));
      } catch (IOException e) {
        // Any read failure only shows a short toast; the page gets no setImage call.
        Toast.makeText(getContext(), R.string.msg_error_generic, Toast.LENGTH_SHORT).show();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  public class JavaScriptInterface extends BaseJsInterface {

    public JavaScriptInterface(Fragment fragment) {
      super(fragment);
    }

    @JavascriptInterface
    public void startAboutUs() {
      // getFragment().get() can return null by the time the page calls in, and then the call does
      // nothing.
      if (getFragment().get() != null) {
        Intent intent = new Intent(((Fragment) getFragment().get()).getContext(), AboutActivity.class);
        ((Fragment) getFragment().get()).startActivity(intent);
      }
    }
  }
}
