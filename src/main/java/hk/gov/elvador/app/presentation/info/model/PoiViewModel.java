package hk.gov.elvador.app.presentation.info.model;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.wke.map.LocationCategory;

/**
 * A point of interest as drawn on the map, at an HK1980 grid point.
 */
public class PoiViewModel {
    private int poiId;
    private String name;
    private String desc;
    private LocationCategory category;
    private Point point;
    private boolean visible;
    private boolean vrVisible;
    private String[] tags = new String[0];
    private String[] imageUrls = new String[0];

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public LocationCategory getCategory() {
        return category;
    }

    public void setCategory(LocationCategory category) {
        this.category = category;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVrVisible() {
        return vrVisible;
    }

    public void setVrVisible(boolean vrVisible) {
        this.vrVisible = vrVisible;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }
}
