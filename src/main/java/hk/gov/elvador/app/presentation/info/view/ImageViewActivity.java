/*
 * Full-screen viewer for one image whose address arrives as the intent's "url" extra. onCreate
 * sets up the toolbar with an up arrow and starts the shared image loader on the ImageView. Its
 * listener shows a progress dialog while the image loads, and pinch-to-zoom touch handling is then
 * attached. onDestroy cancels the load and dismisses the dialog. Back and the up arrow both finish
 * the screen with RESULT_OK.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.AndroidApplication;

public class ImageViewActivity extends AppCompatActivity {
    private ImageView ivview;
    private String url;
    private ProgressDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_imageview);

        // The dialog must exist before the load starts, because the listener's onLoadingStarted
        // shows it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loadingmessage));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar returns the layout's toolbar here because setSupportActionBar was
        // just called with it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        url = getIntent().getStringExtra("url");
        Log.d("ImageViewActivity >>>", url);

        ivview = (ImageView) findViewById(R.id.ivview);

        // Given to this screen's displayImage call only: the loader is shared by every screen, so
        // a default listener would drive this dialog for their images too, after this screen closed.
        ImageLoadingListener loadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                loadingDialog.show();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failed, complete and cancelled loads all dismiss the dialog, so it does not stay
                // up once loading stops.
                loadingDialog.dismiss();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                loadingDialog.dismiss();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                loadingDialog.dismiss();
            }
        };
        AndroidApplication.getImageLoader().displayImage(url, ivview, loadingListener);
        ivview.setOnTouchListener(new ImageMatrixTouchHandler(this));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the load for this ImageView keeps the loader from finishing into a destroyed
        // screen. The dialog is then dismissed so its window is not left attached to the finished
        // activity.
        AndroidApplication.getImageLoader().cancelDisplayTask(ivview);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly with RESULT_OK instead of calling super, so the calling screen always
        // gets RESULT_OK on back.
        ImageViewActivity.this.setResult(RESULT_OK);
        ImageViewActivity.this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow takes the same path as back, giving the same result code.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
