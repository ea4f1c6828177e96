/*
 * Keeps a bitmap laid over a coordinate space of size scaleX by scaleY and converts between
 * coordinates and pixels by proportion. mapCoordinates takes a move from one coordinate to
 * another. If the target pixel is opaque, it walks the target back toward the start along the row
 * and column until a transparent pixel is found. setBitmap must run first, because the conversions
 * use the stored width and height and isTransparent reads the bitmap.
 */
package org.lanvalix.siogislibrary;

import android.graphics.Bitmap;
import android.graphics.Color;

abstract class BitmapMap {

    private float scaleX = 0.0f;
    private float scaleY = 0.0f;
    private Bitmap bitmap = null;
    private int bitmapWidth = 0;
    private int bitmapHeight = 0;

    public BitmapMap(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        bitmapWidth = 0;
        bitmapHeight = 0;
    }

    public void setBitmap(Bitmap bitmap) {
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        this.bitmap = bitmap;
    }

    /**
     * Returns {x, y} in coordinate units. A transparent target comes back exactly. Otherwise each
     * of five passes scans the row and the column through the current start, both using the start
     * values from before that pass, and the pixel found becomes the next start, so the result is
     * snapped to the pixel grid.
     */
    public float[] mapCoordinates(float fromX, float fromY, float toX, float toY) {
        int fromPixelX = toPixelX(fromX);
        int fromPixelY = toPixelY(fromY);
        int toPixelX = toPixelX(toX);
        int toPixelY = toPixelY(toY);
        float[] result = new float[2];

        if (isTransparent(toPixelX, toPixelY)) {
            result[0] = toX;
            result[1] = toY;
        } else {
            for (int i=0; i<5; i++) {
                int edgePixelX = findEdgeX(fromPixelY, fromPixelX, toPixelX);
                int edgePixelY = findEdgeY(fromPixelX, fromPixelY, toPixelY);
                fromPixelX = edgePixelX;
                fromPixelY = edgePixelY;
            }

            result[0] = toCoordX(fromPixelX);
            result[1] = toCoordY(fromPixelY);
        }

        return result;
    }

    /**
     * Pixels outside the bitmap count as transparent, so a target off the map is accepted as it
     * is.
     */
    private boolean isTransparent(int pixelX, int pixelY) {
        boolean result = true;
        if ((pixelX >= 0) && (pixelX < bitmap.getWidth())
                && (pixelY >= 0) && (pixelY < bitmap.getHeight())
                && (Color.alpha(bitmap.getPixel(pixelX, pixelY)) != 0)) {
            result = false;
        }
        return result;
    }

    /**
     * The cast truncates toward zero: with scaleX 10 and width 100, coordinate 2.37 gives 23.7 and
     * so pixel 23, which toCoordX maps back to 2.3.
     */
    private int toPixelX(float coordX) {
        return (int) (coordX / scaleX * bitmapWidth);
    }

    private int toPixelY(float coordY) {
        return (int) (coordY / scaleY * bitmapHeight);
    }

    private float toCoordX(int pixelX) {
        return pixelX / (float) bitmapWidth * scaleX;
    }

    private float toCoordY(int pixelY) {
        return pixelY / (float) bitmapHeight * scaleY;
    }

    // walks from the target pixel back towards the start until a transparent pixel is hit
    private int findEdgeX(int pixelY, int fromPixelX, int toPixelX) {
        int incrementX = (toPixelX > fromPixelX) ? -1 : 1;
        int edgeX = toPixelX;

        // The loop also stops at fromPixelX, so the result always lies between start and target
        // inclusive; from 10 to 14 with 14 and 13 opaque and 12 transparent it returns 12.
        while (!isTransparent(edgeX, pixelY) && (edgeX != fromPixelX)) {
            edgeX += incrementX;
        }

        return edgeX;
    }

    // walks from the target pixel back towards the start until a transparent pixel is hit
    private int findEdgeY(int pixelX, int fromPixelY, int toPixelY) {
        int incrementY = (toPixelY > fromPixelY) ? -1 : 1;
        int edgeY = toPixelY;

        while (!isTransparent(pixelX, edgeY) && (edgeY != fromPixelY)) {
            edgeY += incrementY;
        }

        return edgeY;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
