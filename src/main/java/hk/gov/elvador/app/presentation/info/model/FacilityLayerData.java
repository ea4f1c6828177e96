package hk.gov.elvador.app.presentation.info.model;

/**
 * One map layer offered in the drawer: its position in the resource arrays, display name, layer key
 * and menu icon. Two entries are equal when their keys are equal.
 */
public class FacilityLayerData {
    private int index;
    private String layerName;
    private String layerKey;
    private int iconResId;

    public FacilityLayerData(int index, String layerName, String layerKey, int iconResId) {
        this.index = index;
        this.layerName = layerName;
        this.layerKey = layerKey;
        this.iconResId = iconResId;
    }

    public String getLayerName() {
        return layerName;
    }

    public String getLayerKey() {
        return layerKey;
    }

    public int getIconResId() {
        return iconResId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FacilityLayerData && layerKey.equals(((FacilityLayerData) o).layerKey);
    }

    @Override
    public int hashCode() {
        return layerKey.hashCode();
    }
}
