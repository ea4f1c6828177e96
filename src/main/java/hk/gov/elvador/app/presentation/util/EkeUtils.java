package hk.gov.elvador.app.presentation.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import hk.gov.elvador.wke.myke.web.WebViewUtils;

public class EkeUtils {

    /**
     * Hides the soft keyboard shown for the window that holds view.
     */
    public static void hideKeyword(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Forgets the stored social login and the web login session kept in the cookies.
     */
    public static void logoutFacebook(Context context) {
        PrefsWrapper prefsWrapper = PrefsWrapper.getInstance(context);
        prefsWrapper.setSocialIsLogin(false);
        prefsWrapper.setFacebookLoginToken(null);
        prefsWrapper.setFacebookUserID(null);
        WebViewUtils.clearCookies(context);
    }
}
