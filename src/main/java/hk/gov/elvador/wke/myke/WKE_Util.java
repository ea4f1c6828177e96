package hk.gov.elvador.wke.myke;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import hk.gov.elvador.app.presentation.util.PrefsWrapper;
import hk.gov.elvador.app.presentation.util.RealPathUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Helpers shared by the point-of-interest screens.
 */
public class WKE_Util {

    /**
     * The stored login token, or null without a login.
     */
    public static String getUserToken(Context context) {
        return PrefsWrapper.getInstance(context).getFacebookToken();
    }

    /**
     * The device's ANDROID_ID when no one is logged in, so a rating still has an owner; null when
     * the login token identifies the user.
     */
    public static String getDeviceIdIfNoFB(Context context) {
        String token = getUserToken(context);
        if (token != null && !token.isEmpty()) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPath(Activity activity, Uri uri) {
        return RealPathUtil.getRealPath(activity, uri);
    }

    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Colours the status bar with the theme's colorPrimaryDark.
     */
    public static void setupStatusBar(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)) {
            activity.getWindow().setStatusBarColor(value.data);
        }
    }

    /**
     * Uses the layout's toolbar as the action bar. The toolbar shows the title in its own text
     * view, so the action bar's title is hidden.
     */
    public static void setupActionBar(AppCompatActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_top);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
