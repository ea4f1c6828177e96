package hk.gov.elvador.app.presentation.info.view;

import android.content.Context;

/**
 * Draws the theme's list divider between rows; orientation 1 is vertical, 0 horizontal.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
