/*
 * Converts dp sizes to pixels and reads the pixel width and height of the default display.
 */
package hk.gov.elvador.app.presentation.routing.util;

import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int convertDiptoPix(DisplayMetrics metrics, float dp) {
        // For example, 16 dp at density 2.75 gives 44.0, so 44 px; 10 dp at density 1.5 gives 15
        // px.
        return Math.round(dp * metrics.density);
    }

    public static int getScreenWidth(WindowManager windowManager) {
        return getDisplayMetrics(windowManager).widthPixels;
    }

    public static int getScreenHeight(WindowManager windowManager) {
        return getDisplayMetrics(windowManager).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(WindowManager windowManager) {
        // A new metrics object is filled on each call.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
