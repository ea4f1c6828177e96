package hk.gov.elvador.wke.myke.web;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Base class for JavaScript interfaces bound to a fragment
 */

public abstract class BaseJsInterface {

    public static final int IMAGE_PICK_REQUEST_CODE = 1001;
    private WeakReference<Fragment> wkFragment;

    public BaseJsInterface(Fragment fragment) {
        this.wkFragment = new WeakReference<>(fragment);
    }

    @JavascriptInterface
    public void imagePick() {
        if (wkFragment.get() == null) {
            Timber.d("Fragment is null");
        }
    }

    protected WeakReference<Fragment> getFragment() {
        return wkFragment;
    }
}
