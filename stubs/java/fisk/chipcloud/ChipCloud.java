// Stand-in for ChipCloud (fisk.chipcloud): adds one rounded label ("chip") per text to the given layout.
// The callers use select mode none only, so no chip can be chosen and every chip keeps its unchecked colours.
package fisk.chipcloud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ChipCloud {

    public enum SelectMode {
        none
    }

    private final Context context;
    private final ViewGroup layout;
    private final ChipCloudConfig config;

    public ChipCloud(Context context, ViewGroup layout, ChipCloudConfig config) {
        this.context = context;
        this.layout = layout;
        this.config = config;
    }

    public void addChips(List<?> labels) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        for (Object label : labels) {
            TextView chip = new TextView(context);
            chip.setText(String.valueOf(label));
            chip.setTextColor(config.uncheckedTextColor);
            GradientDrawable background = new GradientDrawable();
            background.setColor(config.uncheckedChipColor);
            background.setCornerRadius(16 * density);
            chip.setBackground(background);
            chip.setPadding(padding, padding / 2, padding, padding / 2);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (config.useInsetPadding) {
                params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            }
            layout.addView(chip, params);
        }
    }
}
