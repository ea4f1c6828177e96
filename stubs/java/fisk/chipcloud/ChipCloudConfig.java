// Stand-in for ChipCloud's configuration (fisk.chipcloud): how the chips look and whether they can be chosen.
package fisk.chipcloud;

public class ChipCloudConfig {

    /**
     * Only none exists here; the library also has single, multi and required modes.
     */
    ChipCloud.SelectMode selectMode = ChipCloud.SelectMode.none;
    boolean useInsetPadding;
    int uncheckedChipColor;
    int uncheckedTextColor;

    public ChipCloudConfig selectMode(ChipCloud.SelectMode selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public ChipCloudConfig useInsetPadding(boolean useInsetPadding) {
        this.useInsetPadding = useInsetPadding;
        return this;
    }

    public ChipCloudConfig uncheckedChipColor(int color) {
        this.uncheckedChipColor = color;
        return this;
    }

    public ChipCloudConfig uncheckedTextColor(int color) {
        this.uncheckedTextColor = color;
        return this;
    }
}
