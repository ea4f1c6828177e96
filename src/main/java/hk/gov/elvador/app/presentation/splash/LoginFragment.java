/*
 * Shows a dialog whose WebView loads the social login page and closes it once login is seen. A
 * loaded URL containing "/fb/index-nofb.php" counts as login: the dialog shows a toast, stores the
 * login flag, calls the listener and dismisses itself. onCreateView binds the views, and
 * onActivityCreated then uses them to set up the browser and load the page, so binding has to come
 * first. onAttach picks the listener, and activity results go on to the chrome client that the
 * browser setup returned.
 */
package hk.gov.elvador.app.presentation.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.util.MyWebChromeClient;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;
import hk.gov.elvador.wke.myke.web.WebViewUtils;

public class LoginFragment extends DialogFragment {

    @BindView(R.id.webview)WebView webView;
    @BindView(R.id.mainBrowserLayout)RelativeLayout browserLayout;
    @BindView(R.id.mainAdChildLayout)RelativeLayout childLayout;
    @BindView(R.id.mainTitleText)TextView titleText;
    @BindView(R.id.mainCloseButton) Button mainCloseButton;

    private MyWebChromeClient myWebChromeClient;
    private OnLoginCompleteListener onLoginCompleteListener;
    /**
     * Gets each loaded URL and reacts only to one that contains the path anywhere, so
     * ".../fb/index-nofb.php?x=1" matches and every other URL is ignored.
     */
    private WebViewUtils.OnLoadCompletedListener onLoadCompletedListener = new WebViewUtils.OnLoadCompletedListener(){

        @Override
        public void onLoadCompleted(String url) {
            if (url.contains("/fb/index-nofb.php")) {
                Toast.makeText(getContext(), R.string.social_fb_login, Toast.LENGTH_LONG).show();
                // The flag is stored before the listener runs, because SplashActivity's handler
                // finishes the activity and the app goes home.
                PrefsWrapper.getInstance(getActivity()).setSocialIsLogin(true);
                onLoginCompleteListener.onSkipLoginClick();
                // Dismissal comes last, after the listener has had its callback.
                dismiss();
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.webview,container,false);

        // Fills webView and the other fields, which initWebView uses in onActivityCreated.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();
    }

    /**
     * Keeps the chrome client that setupBrowser returns, because onActivityResult needs it. The
     * fragment and the load listener are passed in so the browser can report loaded URLs back
     * here.
     */
    private void initWebView() {
        myWebChromeClient = WebViewUtils.setupBrowser(webView,childLayout,browserLayout,titleText,mainCloseButton,this,onLoadCompletedListener);
        webView.loadUrl(getString(R.string.url_social_login));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs initWebView to have run first; before that myWebChromeClient is null.
        myWebChromeClient.result(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment that opened this dialog (its target) hears of the login itself.
        if (getTargetFragment() instanceof OnLoginCompleteListener) {
            onLoginCompleteListener = (OnLoginCompleteListener) getTargetFragment();
            return;
        }
        // With no listening target fragment, the host activity must implement the interface;
        // otherwise attaching throws, so this dialog can't be shown there.
        if (!(activity instanceof OnLoginCompleteListener)){
            throw new RuntimeException("Activity must implemetn OnLoginCOmpleteListener");
        }
        onLoginCompleteListener = (OnLoginCompleteListener) activity;
    }


    /**
     * Single callback for leaving the login flow; SplashActivity implements it by opening the home
     * screen.
     */
    public interface OnLoginCompleteListener{
        void onSkipLoginClick();
    }

}
