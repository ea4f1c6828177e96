/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.concurrent.ListenableFutureTask;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows a map: nothing is drawn, but the viewport is kept (centre, scale, rotation and the view's size), so screen
 * positions turn into map positions and back as on a phone. Scale is taken at 96 dpi per density-independent pixel.
 */
public class MapView extends FrameLayout {

    private static final double METRES_PER_INCH = 0.0254;
    private static final double DPI = 96;

    private final List<GraphicsOverlay> graphicsOverlays = new CopyOnWriteArrayList<>();
    private final List<ViewpointChangedListener> viewpointChangedListeners = new CopyOnWriteArrayList<>();
    private final List<MapRotationChangedListener> mapRotationChangedListeners = new CopyOnWriteArrayList<>();
    private final List<LayerViewStateChangedListener> layerViewStateChangedListeners = new CopyOnWriteArrayList<>();
    private final Callout callout = new Callout(this);
    private final LocationDisplay locationDisplay = new LocationDisplay(this);
    private ArcGISMap map;

    private volatile double centreX = Double.NaN;
    private volatile double centreY = Double.NaN;
    private volatile double scale = Double.NaN;
    private volatile double rotation;
    /** An extent to show once the view has a size, and its padding in dp. */
    private Envelope pendingExtent;
    private double pendingPadding;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
        map.loadAsync();
        if (map.getInitialViewpoint() != null) {
            setViewpoint(map.getInitialViewpoint());
        }
        if (getWidth() > 0) {
            fireLayerViewStateChanged();
        }
    }

    public ArcGISMap getMap() {
        return map;
    }

    public SpatialReference getSpatialReference() {
        return map == null ? null : map.getSpatialReference();
    }

    /** Attribution text is not drawn. */
    public void setAttributionTextVisible(boolean visible) {
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public Callout getCallout() {
        return callout;
    }

    public LocationDisplay getLocationDisplay() {
        return locationDisplay;
    }

    public void addViewpointChangedListener(ViewpointChangedListener listener) {
        viewpointChangedListeners.add(listener);
    }

    public boolean removeViewpointChangedListener(ViewpointChangedListener listener) {
        return viewpointChangedListeners.remove(listener);
    }

    public void addMapRotationChangedListener(MapRotationChangedListener listener) {
        mapRotationChangedListeners.add(listener);
    }

    public void addLayerViewStateChangedListener(LayerViewStateChangedListener listener) {
        layerViewStateChangedListeners.add(listener);
    }

    public double getMapScale() {
        return scale;
    }

    /** Degrees counter-clockwise. */
    public double getMapRotation() {
        return rotation;
    }

    public void setViewpoint(Viewpoint viewpoint) {
        show(viewpoint.getTargetGeometry().getExtent(), 0);
    }

    public ListenableFuture<Boolean> setViewpointGeometryAsync(Geometry geometry, double padding) {
        show(geometry.getExtent(), padding);
        return ListenableFutureTask.done(true);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point centre, double scale) {
        moveTo(centre.getX(), centre.getY(), scale);
        // The viewpoint moves at once and the returned future is already done, whereas the SDK
        // animates the move and completes the future later.
        return ListenableFutureTask.done(true);
    }

    public ListenableFuture<Boolean> setViewpointRotationAsync(double angle) {
        rotation = angle;
        for (MapRotationChangedListener listener : mapRotationChangedListeners) {
            listener.mapRotationChanged(new MapRotationChangedEvent());
        }
        fireViewpointChanged();
        return ListenableFutureTask.done(true);
    }

    /** The map position under a screen position (pixels from the view's top left); null before the map shows. */
    public Point screenToLocation(android.graphics.Point screenPoint) {
        if (map == null || getWidth() == 0 || Double.isNaN(scale)) {
            return null;
        }
        double resolution = resolution();
        double dx = (screenPoint.x - getWidth() / 2.0) * resolution;
        double dy = (getHeight() / 2.0 - screenPoint.y) * resolution;
        double angle = Math.toRadians(-rotation);
        return new Point(centreX + dx * Math.cos(angle) - dy * Math.sin(angle),
                centreY + dx * Math.sin(angle) + dy * Math.cos(angle), getSpatialReference());
    }

    /** The shown area: the view's four corners on the map. */
    public Polygon getVisibleArea() {
        if (screenToLocation(new android.graphics.Point(0, 0)) == null) {
            return null;
        }
        PointCollection corners = new PointCollection(getSpatialReference());
        corners.add(screenToLocation(new android.graphics.Point(0, 0)));
        corners.add(screenToLocation(new android.graphics.Point(getWidth(), 0)));
        corners.add(screenToLocation(new android.graphics.Point(getWidth(), getHeight())));
        corners.add(screenToLocation(new android.graphics.Point(0, getHeight())));
        return new Polygon(corners);
    }

    /** The graphics of the overlay within the tolerance (dp) of the screen position, topmost first. */
    public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayAsync(GraphicsOverlay overlay,
            android.graphics.Point screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        List<Graphic> found = new ArrayList<>();
        Point tapped = screenToLocation(screenPoint);
        if (tapped != null && overlay.isVisible()) {
            // Hits are judged against each graphic's geometry extent rather than its drawn symbol
            // as in the SDK, and returnPopupsOnly is ignored.
            double reach = tolerance * getResources().getDisplayMetrics().density * resolution();
            List<Graphic> graphics = new ArrayList<>(overlay.getGraphics());
            for (int i = graphics.size() - 1; i >= 0 && found.size() < maximumResults; i--) {
                Envelope extent = graphics.get(i).getGeometry().getExtent();
                double dx = Math.max(0, Math.max(extent.getXMin() - tapped.getX(), tapped.getX() - extent.getXMax()));
                double dy = Math.max(0, Math.max(extent.getYMin() - tapped.getY(), tapped.getY() - extent.getYMax()));
                if (Math.hypot(dx, dy) <= reach) {
                    found.add(graphics.get(i));
                }
            }
        }
        return ListenableFutureTask.done(new IdentifyGraphicsOverlayResult(found));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (pendingExtent != null && width > 0) {
            show(pendingExtent, pendingPadding);
        }
        if (map != null && oldWidth == 0) {
            // Listeners get one event without layer details when the view first has both a map and
            // a size, while the SDK reports each layer's state as it changes.
            post(this::fireLayerViewStateChanged);
        }
    }

    /** Map units per pixel. */
    private double resolution() {
        return scale * METRES_PER_INCH / DPI / getResources().getDisplayMetrics().density;
    }

    /** Centres the extent and picks the scale that fits it in the view, less the padding on each side. */
    private void show(Envelope extent, double padding) {
        if (getWidth() == 0) {
            pendingExtent = extent;
            pendingPadding = padding;
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        double width = Math.max(1, getWidth() - 2 * padding * density);
        double height = Math.max(1, getHeight() - 2 * padding * density);
        double resolution = Math.max((extent.getXMax() - extent.getXMin()) / width,
                (extent.getYMax() - extent.getYMin()) / height);
        Point centre = extent.getCenter();
        moveTo(centre.getX(), centre.getY(), resolution > 0 ? resolution * density * DPI / METRES_PER_INCH : scale);
    }

    private void moveTo(double x, double y, double newScale) {
        pendingExtent = null;
        centreX = x;
        centreY = y;
        scale = map != null && map.getMaxScale() > 0 && newScale < map.getMaxScale() ? map.getMaxScale() : newScale;
        fireViewpointChanged();
    }

    private void fireViewpointChanged() {
        for (ViewpointChangedListener listener : viewpointChangedListeners) {
            listener.viewpointChanged(new ViewpointChangedEvent());
        }
    }

    private void fireLayerViewStateChanged() {
        for (LayerViewStateChangedListener listener : layerViewStateChangedListeners) {
            listener.layerViewStateChanged(new LayerViewStateChangedEvent());
        }
    }
}
