/*
 * Reads an image's dimensions without decoding its pixels, then decodes it subsampled so it comes
 * close to a requested size.
 */
package org.lanvalix.siogislibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class BitmapUtils {

    public static int[] getImageSize(byte[] imageData) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        return new int[] {options.outWidth, options.outHeight};
    }

    public static Bitmap decodeScaledBitmap(byte[] imageData, int desiredWidth, int desiredHeight) {
        int[] size = getImageSize(imageData);
        int actualWidth = size[0];
        int actualHeight = size[1];
        // Ratios round up: 4000x3000 fitted to 1000x1000 gives 4 and 3, and the larger, 4, becomes
        // inSampleSize for about 1000x750; the decoder may round it down to a power of two.
        int widthRatio = (int) Math.ceil((double) actualWidth / desiredWidth);
        int heightRatio = (int) Math.ceil((double) actualHeight / desiredHeight);

        BitmapFactory.Options options = new BitmapFactory.Options();
        if (widthRatio > 1 || heightRatio > 1) {
            options.inSampleSize = Math.max(widthRatio, heightRatio);
        }

        return BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
    }
}
