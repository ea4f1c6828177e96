/*
 * Shows a single image at screen width, taking its URL from the "image_url" intent extra and
 * loading it with Picasso into the bound ImageView; when the extra is missing, it only shows a
 * toast.
 */
package hk.gov.elvador.wke.myke;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import hk.gov.elvador.app.presentation.BaseActivity;

public class WKE_PictureActivity extends BaseActivity {

    @BindView(R.id.comment_picture_ImageView) ImageView commentImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wke_picture);
        ButterKnife.bind(this);
        String imageUrl = getIntent().getStringExtra("image_url");
        if (imageUrl != null) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // Resizes to the screen width with a height of 0, which tells Picasso to keep the
            // aspect ratio; WKE_BitmapTransform receives both screen dimensions.
            Picasso.with(this).load(imageUrl).resize(width, 0).transform(new WKE_BitmapTransform(width, height)).into(commentImageView);
        } else {
            Toast.makeText(this, "Fail to get image url", Toast.LENGTH_SHORT).show();
        }
    }
}
