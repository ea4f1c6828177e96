/*
 * Picasso calls transform on each decoded image and uses key to tell cached results apart. Two
 * instances with the same limits therefore share cache entries, while different limits never do.
 */
package hk.gov.elvador.wke.myke;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales an image down, keeping its aspect ratio, until it fits within maxWidth x maxHeight.
 * Smaller images pass unchanged.
 */
public class WKE_BitmapTransform implements Transformation {

    private final int maxWidth;
    private final int maxHeight;

    public WKE_BitmapTransform(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The tighter of the two ratios wins. E.g., 2000x1000 into 800x800 gives 0.4 and 0.8, so
        // 0.4 scales it to 800x400.
        double scale = Math.min((double) maxWidth / source.getWidth(), (double) maxHeight / source.getHeight());
        if (scale >= 1) {
            return source;
        }
        // Rounding a very thin image can reach 0; Math.max keeps each side at least 1 pixel so
        // createScaledBitmap gets a valid size.
        int width = Math.max(1, (int) Math.round(source.getWidth() * scale));
        int height = Math.max(1, (int) Math.round(source.getHeight() * scale));
        Bitmap result = Bitmap.createScaledBitmap(source, width, height, true);
        // Picasso expects the source recycled when a different bitmap is returned.
        // createScaledBitmap can hand back the same object, which must stay alive.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "maxSize(" + maxWidth + "x" + maxHeight + ")";
    }
}
