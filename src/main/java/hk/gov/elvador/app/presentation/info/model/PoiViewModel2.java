package hk.gov.elvador.app.presentation.info.model;

import hk.gov.elvador.wke.map.LocationCategory;

import java.io.Serializable;

/**
 * A point of interest as passed between the category screens. It is Serializable so an array of
 * them can travel as an intent extra. xLoc and yLoc are HK1980 grid coordinates.
 */
public class PoiViewModel2 implements Serializable {
    private int poiId;
    private String name;
    private String desc;
    private LocationCategory category;
    private boolean visible;
    private boolean vrVisible;
    private String[] tags = new String[0];
    private String[] imageUrls = new String[0];
    private double xLoc;
    private double yLoc;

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

    public double getxLoc() {
        return xLoc;
    }

    public void setxLoc(double xLoc) {
        this.xLoc = xLoc;
    }

    public double getyLoc() {
        return yLoc;
    }

    public void setyLoc(double yLoc) {
        this.yLoc = yLoc;
    }
}
