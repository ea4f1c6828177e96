/*
 * Draws pedestrian routes on an ArcGIS map view as graphics in one overlay: a line per route with
 * the selected one highlighted, origin/destination or numbered journey markers, and a recentred
 * viewpoint. Instances come only from attach, which binds the map view and context. The overlay is
 * created lazily by attachLayer and dropped by clearLayer, so each showRoutes call is a full
 * redraw into a fresh overlay. An optional tap listener opens a callout whose buttons post
 * origin/destination events on the application event bus.
 */
package hk.gov.elvador.app.presentation.info.view.layer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.MultipointBuilder;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.info.model.PedestrianRoute;
import hk.gov.elvador.app.presentation.info.util.PedestrianLayerHelper;
import hk.gov.elvador.app.presentation.map.EkeMap;
import hk.gov.elvador.app.presentation.routing.event.SetOriginDestinationEvent;
import hk.gov.elvador.app.presentation.routing.model.InputLocationType;
import hk.gov.elvador.app.presentation.routing.util.DisplayUtils;
import hk.gov.elvador.app.presentation.routing.util.RoutingUtil;

import java.util.ArrayList;
import java.util.List;

public class PedestrianRoutingLayerDelegate implements LayerDelegate {
    private static final String KEY_ATTR_IDX = "KEY_IDX";
    private MapView mapView;
    private Context context;
    /**
     * The overlay holding every graphic drawn here; it is null until attachLayer runs and set back
     * to null by clearLayer. clearPath and clearMarkers dereference it directly, so they need an
     * attached overlay.
     */
    private GraphicsOverlay layer;
    private EkeMap ekeMap;
    private int addGraphicID = 0;
    /**
     * Position of the origin marker in the overlay's graphic list when it was added, taken from
     * indexOf; later additions or removals can shift what sits at that position.
     */
    private int originGraphicId;
    private int destinationGraphicId;
    private static final int DRAW_ORDER_NORMAL = 1;
    private static final int DRAW_ORDER_HIGHLIGHT_ROUTE = DRAW_ORDER_NORMAL + 9;
    private static final int DRAW_ORDER_MARKER = DRAW_ORDER_HIGHLIGHT_ROUTE + 10;

    /**
     * addPaths reads only element 0 of this array or highlightColors, so the second entry of each
     * is not used by the drawing code.
     */
    int[] colors = {
            Color.parseColor("#7f7f7f"),
            Color.parseColor("#7f7f7f")};
    int[] highlightColors = {
            Color.parseColor("#00b0f0"),
            Color.parseColor("#c00000")};

    /**
     * Marker indices as returned by the add methods; its size is the index given to the next
     * marker in addJourneyMarkerAtEnd.
     */
    private List<Integer> pathGraphicIds = new ArrayList<>();
    private List<Integer> markerGraphicIds = new ArrayList<>();
    /**
     * showRoute stores the caller's list by reference, so reset's clear() also empties that
     * caller-owned list.
     */
    private List<PedestrianRoute> routeList = new ArrayList<>();

    private PedestrianRoutingLayerDelegate() {
    }

    /**
     * The ekeMap field is set before setMapView so the later tap listener can reach the scale bar;
     * setMapView also captures the context used for drawables and layouts.
     */
    public static PedestrianRoutingLayerDelegate attach(EkeMap ekeMap) {
        PedestrianRoutingLayerDelegate delegate = new PedestrianRoutingLayerDelegate();
        delegate.ekeMap = ekeMap;
        delegate.setMapView(ekeMap.getMapView(), ekeMap.getMap());
        return delegate;
    }

    @Override
    public void setMapView(MapView mapView, ArcGISMap map) {
        this.mapView = mapView;
        this.context = mapView.getContext();
    }

    /**
     * Replaces whatever touch listener the map view had with the one built in
     * addSingleTapListener.
     */
    public void useOnTapListener() {
        Log.d("PedestrianRoutLayerDel", "useOnTapListener()");
        addSingleTapListener(ekeMap.getMap());
    }


    private GraphicsOverlay createLayer() {
        return new GraphicsOverlay();
    }

    @Override
    public void detach() {
        // reset already removes the overlay through clearLayer, so the block below only acts if
        // the overlay was attached again in between.
        reset();
        if (layer != null) {
            mapView.getGraphicsOverlays().remove(layer);
            layer = null;
        }
    }

    /**
     * Removes the whole overlay rather than emptying it; the next drawing call creates a new one
     * through attachLayer. The id lists and counter are reset even when no overlay exists.
     */
    @Override
    public void clearLayer() {
        if (layer != null) {
            clearPath();
            mapView.getGraphicsOverlays().remove(layer);
            layer = null;
        }
        pathGraphicIds.clear();
        markerGraphicIds.clear();
        addGraphicID = 0;
    }

    private int[] toIntArray(List<Integer> list) {
        int[] intArray = new int[list.size()];
        int i = 0;
        for (int value : list) intArray[i++] = value;
        return intArray;
    }

    /**
     * Empties the overlay's whole graphic list, routes and markers alike; the overlay must be
     * attached or this throws.
     */
    public void clearPath() {
        Log.d("PedestrianRoutLayerDel", "clearPath()");
        layer.getGraphics().clear();

        for (Graphic gfx : layer.getGraphics()) {
            Log.d("PedestrianRoutLayerDel", "graphic:" + gfx.getAttributes().toString());
            layer.getGraphics().remove(gfx);
        }

        clearMarkers();

    }

    public void clearMarkers() {
        Log.d("PedestrianRoutLayerDel", "clearMarkers()");
        // Iterates a copy because removing from the live graphic list while iterating it would
        // disturb the iteration; every graphic goes, including route lines, not just markers.
        for (Graphic gfx : new ArrayList<>(layer.getGraphics())) {
            Log.d("PedestrianRoutLayerDel", "graphic:" + gfx.getAttributes().toString());
            layer.getGraphics().remove(gfx);
        }
    }

    /**
     * Idempotent: repeated calls reuse the existing overlay, so callers can invoke it before each
     * drawing step.
     */
    private void attachLayer() {
        Log.d("PedestrianRoutLayerDel", "attachLayer()");
        if (layer == null) {
            layer = createLayer();
            mapView.getGraphicsOverlays().add(layer);
        }
    }

    public int addOriginMarker(Point mapPoint) {
        Log.d("PedestrianRoutLayerDel", "addOriginMarker()");
        attachLayer();
        BitmapDrawable startDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_routing_origin);
        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(startDrawable);
        Graphic markerGraphic = new Graphic(mapPoint, pictureMarkerSymbol);
        layer.getGraphics().add(markerGraphic);
        // The new graphic sits at the end, so its index equals the prior count; with two route
        // lines already drawn the origin gets 2 and a following destination 3.
        originGraphicId = layer.getGraphics().indexOf(markerGraphic);
        return originGraphicId;
    }

    public int addDestinationMarker(Point mapPoint) {
        Log.d("PedestrianRoutLayerDel", "addDestinationMarker()");
        attachLayer();
        BitmapDrawable endDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_routing_destination);
        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(endDrawable);
        Graphic markerGraphic = new Graphic(mapPoint, pictureMarkerSymbol);
        layer.getGraphics().add(markerGraphic);
        destinationGraphicId = layer.getGraphics().indexOf(markerGraphic);
        return destinationGraphicId;
    }

    public void reset() {
        Log.d("PedestrianRoutLayerDel", "reset()");
        clearLayer();
        routeList.clear();
    }

    public void showRoute(List<PedestrianRoute> routeList) {
        Log.d("PedestrianRoutLayerDel", "showRoute()");
        this.routeList = routeList;
        showRoutes(0);
    }

    /**
     * Redraws everything: route i is highlighted only when i equals selectedRouteIndex, so an
     * out-of-range index draws all routes grey. Markers and the viewpoint always come from route
     * 0, whatever is selected. An empty list leaves an empty overlay attached.
     */
    public void showRoutes(int selectedRouteIndex) {
        Log.d("PedestrianRoutLayerDel", "showRoutes()");
        clearLayer();
        attachLayer();
        if (routeList.size() > 0) {
            for (int i = 0; i < routeList.size(); i++) {
                addPaths(i, i == selectedRouteIndex);
            }
            addMarkers(routeList.get(0));
            centerRouteInMap();
        }
    }

    /**
     * Chooses a scale from the straight-line distance between the first and last point of route 0,
     * in the units of that geometry: 1500 gives 25000, 800 gives 15000, 500 gives 3000. Only the
     * padded envelope's centre is used, so the pixel padding p (100dp) shifts it: x offsets
     * cancel, while y rises by (2p+1.8p)/2 = 1.9p, or by 0.7p in the short-route case.
     */
    private void centerRouteInMap() {
        Log.d("PedestrianRoutLayerDel", "centerRouteInMap()");
        Geometry geom = queryEnvelope(routeList.get(0).getRoutePointList());
        Envelope env = geom.getExtent();
        int paddingDP = DisplayUtils.convertDiptoPix(context.getResources().getDisplayMetrics(), 100);
        Envelope paddedEnvelope = new Envelope(env.getXMin() - paddingDP, env.getYMin() + 2 * paddingDP, env.getXMax() + paddingDP, env.getYMax() + 1.8 * paddingDP, mapView.getSpatialReference());
        double distance = distanceBetween(routeList.get(0).getRoutePointList());
        double zoomScale = 0;
        if (distance > 2000) {
            zoomScale = 35000;
        } else if (distance <= 2000 && distance > 1000) {
            zoomScale = 25000;
        } else if (distance <= 1000 && distance > 500) {
            zoomScale = 15000;
        } else if (distance <= 500) {
            paddedEnvelope = new Envelope(env.getXMin() - paddingDP, env.getYMin() + 0.7 * paddingDP, env.getXMax() + paddingDP, env.getYMax() + 0.7 * paddingDP, mapView.getSpatialReference());
            zoomScale = 3000;
        }
        mapView.setViewpointCenterAsync(paddedEnvelope.getCenter(), zoomScale);
    }

    /**
     * Flattens every path's points in order and measures from the very first to the very last,
     * ignoring the route's length along the way; a route with no points throws on get(0).
     */
    private double distanceBetween(List<PedestrianRoute.RoutePathDetail> paths) {
        Log.d("PedestrianRoutLayerDel", "queryEnvelope()");
        ArrayList<Point> points = new ArrayList<>();
        for (PedestrianRoute.RoutePathDetail path : paths) {
            for (Point pointDetail : path.getPointList()) {
                points.add(pointDetail);
            }
        }
        return GeometryEngine.distanceBetween(points.get(0), points.get(points.size() - 1));
    }

    /**
     * Collects all points of the route into one multipoint so centerRouteInMap can take its extent
     * as the route's bounding box.
     */
    private Geometry queryEnvelope(List<PedestrianRoute.RoutePathDetail> paths) {
        Log.d("PedestrianRoutLayerDel", "queryEnvelope()");
        ArrayList<Point> points = new ArrayList<>();
        for (PedestrianRoute.RoutePathDetail path : paths) {
            for (Point pointDetail : path.getPointList()) {
                points.add(pointDetail);
            }
        }

        MultipointBuilder multipointGeometryBuilder = new MultipointBuilder(points);
        return multipointGeometryBuilder.toGeometry();
    }

    private int[] getColorDef(boolean highlight) {
        return (highlight ? highlightColors : colors);
    }

    /**
     * All path segments of the route are concatenated into one solid polyline of width 4, coloured
     * by whether it is selected.
     */
    private void addPaths(int index, boolean highlight) {
        Log.d("PedestrianRoutLayerDel", "addPaths()");
        Polyline polyline = RoutingUtil.createPolylineFrom(processRouteList(routeList.get(index)));
        int polylineColor = getColorDef(highlight)[0];
        SimpleLineSymbol lineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, polylineColor, 4);
        Graphic polylineGraphic = new Graphic(polyline, lineSymbol);
        layer.getGraphics().add(polylineGraphic);
    }

    /**
     * Segment order is kept, so the polyline follows segments back to back as the route lists
     * them.
     */
    private List<Point> processRouteList(PedestrianRoute route) {
        List<Point> pathList = new ArrayList<>();
        for (int i = 0; i < route.getRoutePointList().size(); i++) {
            pathList.addAll(route.getRoutePointList().get(i).getPointList());
        }
       return pathList;
    }


    /**
     * More than two input points get numbered journey markers at every point; otherwise the first
     * two get origin and destination icons, so a route with fewer than two input points throws.
     */
    private void addMarkers(PedestrianRoute route) {
        Log.d("PedestrianRoutLayerDel", "addMarkers()");
        if (route.getInputPointList().size() > 2) { // multi
            for (int i = 0; i < route.getInputPointList().size(); i++) {
                markerGraphicIds.add(addJourneyMarker(route.getInputPointList().get(i), i));
            }
        }else { // add Start Point and End Point
            markerGraphicIds.add(addOriginMarker(route.getInputPointList().get(0)));
            markerGraphicIds.add(addDestinationMarker(route.getInputPointList().get(1)));
        }
    }

    /**
     * True only for the first route, and only when alternatives exist.
     */
    private boolean isPreferenceRoute(int index) {
        Log.d("PedestrianRoutLayerDel", "isPreferenceRoute()");
        return index == 0 && routeList.size() > 1;
    }

    /**
     * Add a journey marker at the end of the existing journey markers list
     */
    public void addJourneyMarkerAtEnd(Point mapPoint) {
        Log.d("PedestrianRoutLayerDel", "addJourneyMarkerAtEnd()");
        attachLayer();
        // The next index is the count of markers already recorded; with three markers the new one
        // gets index 3 and the matching icon from PedestrianLayerHelper.
        int index = markerGraphicIds.size();
        markerGraphicIds.add(addJourneyMarker(mapPoint, index));
    }

    /**
     * Add places marker
     */
    public void addJourneyMarkers(List<Point> mapPoints) {
        Log.d("PedestrianRoutLayerDel", "addJourneyMarkers()");
        attachLayer();
        // clearMarkers removes every graphic in the overlay, so any drawn route lines disappear
        // along with the old markers.
        clearMarkers();
        markerGraphicIds.clear();
        for (int i = 0; i < mapPoints.size(); i++) {
            markerGraphicIds.add(addJourneyMarker(mapPoints.get(i), i));
        }
    }

    /**
     * Add the journey marker for the given index
     */
    private int addJourneyMarker(Point mapPoint, int index) {
        Log.d("PedestrianRoutLayerDel", "addJourneyMarkers()");
        BitmapDrawable bmpDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, PedestrianLayerHelper.getJourneyMarkerResId(index));
        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(bmpDrawable);
        Graphic markerGraphic = new Graphic(mapPoint, pictureMarkerSymbol);
        layer.getGraphics().add(markerGraphic);
        return index;
    }

    /**
     * For showing more menu for set origin / destination
     */
    public void showSetRoutingPointCallOut(Point mapPoint, String placeName) {
        Log.d("PedestrianRoutLayerDel", "showSetRoutingPointCallOut()");
        View view = LayoutInflater.from(context).inflate(R.layout.callout_routing_set_location_without_close, null);

        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        ImageView ivDetail = (ImageView) view.findViewById(R.id.btn_detail);

        if (placeName != null) {
            tvName.setText(placeName);
        }
        ivDetail.setVisibility(View.GONE);

        view.findViewById(R.id.btn_set_origin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.getCallout().dismiss();
                String addr = context.getString(R.string.routing_input_address_on_map);
                AndroidApplication.getEventBus().post(new SetOriginDestinationEvent(InputLocationType.ORIGIN,
                        mapPoint.getX(),
                        mapPoint.getY(),
                        addr,
                        -2));
            }
        });
        view.findViewById(R.id.btn_set_destination).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.getCallout().dismiss();
                String addr = context.getString(R.string.routing_input_address_on_map);
                AndroidApplication.getEventBus().post(new SetOriginDestinationEvent(InputLocationType.DESTINATION,
                        mapPoint.getX(),
                        mapPoint.getY(),
                        addr,
                        -2));
            }
        });

        Callout callout = mapView.getCallout();
        ImageView ivClose = (ImageView) view.findViewById(R.id.closeiv);
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callout.dismiss();
            }
        });
        //Set style for callout
        callout.setStyle(new Callout.Style(context, R.xml.routing_callout_style));
        callout.setContent(view);
        callout.setLocation(mapPoint);
        callout.show();
    }

    /**
     * Scale gestures refresh the scale bar before the default zoom handling. A confirmed single
     * tap toggles: an open callout is dismissed, otherwise a new callout opens at the tapped map
     * location. Both paths still call the default handler.
     */
    public void addSingleTapListener(ArcGISMap map) {
        mapView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, mapView) {

            @Override
            public boolean onScale(ScaleGestureDetector event) {
                ekeMap.adjustScaleBar();
                return super.onScale(event);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                Log.d("PedestrianRoutLayerDel", "onSingleTapConfirmed");
                // create a point from where the single tap occurred
                android.graphics.Point screenPoint = new android.graphics.Point(Math.round(motionEvent.getX()), Math.round(motionEvent.getY()));
                Point mappoint = mapView.screenToLocation(screenPoint);
                if (mapView.getCallout().isShowing()) {
                    mapView.getCallout().dismiss();
                } else {
                    showSetRoutingPointCallOut(mappoint, null);
                }

                return super.onSingleTapConfirmed(motionEvent);
            }
        });
    }


}
