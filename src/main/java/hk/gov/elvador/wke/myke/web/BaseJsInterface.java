package hk.gov.elvador.wke.myke.web;

import android.content.Intent;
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

    /**
     * Opens an image picker; the fragment gets the picked image in onActivityResult under
     * IMAGE_PICK_REQUEST_CODE.
     */
    @JavascriptInterface
    public void imagePick() {
        final Fragment fragment = wkFragment.get();
        if (fragment == null || fragment.getActivity() == null) {
            Timber.d("Fragment is null");
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // The page calls in on its own thread.
        fragment.getActivity().runOnUiThread(() -> fragment.startActivityForResult(intent, IMAGE_PICK_REQUEST_CODE));
    }

    protected WeakReference<Fragment> getFragment() {
        return wkFragment;
    }
}
