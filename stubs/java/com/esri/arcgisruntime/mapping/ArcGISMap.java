/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.loadable.LoadStatus;

public class ArcGISMap {

    private final LayerList operationalLayers = new LayerList();
    private volatile Basemap basemap;
    private volatile Viewpoint initialViewpoint;
    private volatile double maxScale;
    private volatile LoadStatus loadStatus = LoadStatus.NOT_LOADED;

    public void setInitialViewpoint(Viewpoint initialViewpoint) {
        this.initialViewpoint = initialViewpoint;
    }

    public Viewpoint getInitialViewpoint() {
        return initialViewpoint;
    }

    public void setBasemap(Basemap basemap) {
        this.basemap = basemap;
    }

    public Basemap getBasemap() {
        return basemap;
    }

    /** The largest scale (most zoomed in) the map may be shown at; 0 for no limit. */
    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
    }

    public double getMaxScale() {
        return maxScale;
    }

    public LayerList getOperationalLayers() {
        return operationalLayers;
    }

    /** The map's spatial reference: that of its initial viewpoint. */
    public SpatialReference getSpatialReference() {
        return initialViewpoint == null ? null : initialViewpoint.getTargetGeometry().getSpatialReference();
    }

    /** A map view loads the map it is given. */
    public void loadAsync() {
        loadStatus = LoadStatus.LOADED;
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }
}
