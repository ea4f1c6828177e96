/*
 * Shows one drawable resource, whose id comes in the "imageid" extra, and lets the user pinch-zoom
 * it. The cross image closes the screen.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;

import hk.gov.elvador.app.R;

public class ZoomableImageViewActivity extends AppCompatActivity {

    private View bkPane;
    private ImageView crossView, ivview;

    private int imageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zoomable_image_view2);
        // This defaults to 0 when the extra is absent. It must be read before initUI, which passes
        // it to setImageResource.
        imageId = getIntent().getIntExtra("imageid", 0);
        initUI();

        // This is attached after initUI because ivview is assigned there. The handler then drives
        // the image's matrix from pinch and drag gestures.
        ivview.setOnTouchListener(new ImageMatrixTouchHandler(this));

    }

    private void initUI() {
        crossView = (ImageView) findViewById(R.id.crossView);
        crossView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivview = (ImageView) findViewById(R.id.ivview);
        ivview.setImageResource(imageId);
    }
}
