/*
 * Exposes sharing, image picking and social login and logout to page script through the WebView
 * bridge. Each call first resolves the weakly held fragment and only logs, or does nothing, once
 * that fragment has been collected.
 */
package hk.gov.elvador.wke.myke.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import hk.gov.elvador.app.presentation.util.EkeUtils;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import timber.log.Timber;

public class WebAppJsInterface extends BaseJsInterface {

    public WebAppJsInterface(Fragment fragment) {
        super(fragment);
    }

    @JavascriptInterface
    public void showShareWeb(String subject, String message) {
        // Shares the message as the body and the subject as the subject of a plain-text send
        // intent, offered through a chooser titled "Share".
        if (getFragment().get() != null) {
            Fragment fragment = getFragment().get();
            final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            fragment.startActivity(Intent.createChooser(sharingIntent, "Share"));
        } else {
            Timber.d("Fragment is null");
        }
    }

    @JavascriptInterface
    public void showImagePick() {
        imagePick();
    }


    @JavascriptInterface
    public void setFacebookLogin(String accessToken, String userId) {
        Timber.d("login");
        // A null token stores nothing. Otherwise the login flag, the token and the user id (even a
        // null one) go into the preferences wrapper, and the activity's options menu is rebuilt so
        // it can reflect the new state.
        if (accessToken != null && getFragment().get() != null) {
            Timber.d("Login");
            final PrefsWrapper prefsWrapper = PrefsWrapper.getInstance
                    (getFragment().get().getContext());
            prefsWrapper.setSocialIsLogin(true);
            prefsWrapper.setFacebookLoginToken(accessToken);
            prefsWrapper.setFacebookUserID(userId);

            // The weak reference is read again here because the fragment can be collected between
            // two reads.
            if (getFragment().get() != null) {
                if (getFragment().get().getActivity() != null) {
                    getFragment().get().getActivity().supportInvalidateOptionsMenu();
                }
            }
        }
    }

    @JavascriptInterface
    public void logoutFacebook() {
        if (getFragment().get() != null) {
            EkeUtils.logoutFacebook(getFragment().get().getContext());
        }
    }

    @JavascriptInterface
    public void onBackPressed(String previousTitle) {
        Timber.d("index");
    }
}
