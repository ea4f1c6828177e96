/*
 * Draws point-of-interest markers on a graphics overlay and reacts to taps on the map. attach
 * builds the delegate and calls setMapView, which creates the overlay and adds it to the map view.
 * showPoi stores the list, draws a category icon for each visible entry and zooms to fit the
 * markers. Each marker carries its position in the stored list, so the tap handler installed by
 * useOnTapListener can map a tapped graphic back to its entry. With routing on, taps open a
 * callout whose buttons feed the pedestrian route presenter or post events; with routing off, a
 * tapped marker opens the detail screen.
 */
package hk.gov.elvador.app.presentation.info.view.layer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.info.event.HideRoutingInstructionPanelEvent;
import hk.gov.elvador.app.presentation.info.event.ShowPoiBottomSheetEvent;
import hk.gov.elvador.app.presentation.info.model.PoiViewModel;
import hk.gov.elvador.app.presentation.info.presenter.PedestrianRouteLayerMvp;
import hk.gov.elvador.app.presentation.info.presenter.PoiLayerMvp;
import hk.gov.elvador.app.presentation.map.EkeMap;
import hk.gov.elvador.wke.map.LocationCategory;
import hk.gov.elvador.wke.myke.WKE_DetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.annotation.Resource;

public class PoiLayerDelegate implements LayerDelegate {

    private EkeMap ekeMap;
    private GraphicsOverlay layer;
    private MapView mapView;
    private Context context;
    /**
     * The whole list last passed to showPoi, hidden entries included; marker indices point into
     * it, so it must not be swapped without redrawing the markers.
     */
    private List<PoiViewModel> poiViewModelList;
    private PoiLayerMvp.Presenter poiLayerPresenter;
    /**
     * Chooses what a tap does: true shows a callout with routing buttons, false opens the detail
     * screen for a tapped marker and ignores taps on empty map.
     */
    private boolean hasPoiRouting;
    private PedestrianRouteLayerMvp.Presenter pedestrianRoutePresenter;
    /**
     * Attribute key under which each marker stores its index in poiViewModelList.
     */
    private static final String KEY_ATTR_IDX = "index";

    private PoiLayerDelegate() {
    }

    /**
     * The only way to build the delegate, since the constructor is private. setMapView runs here,
     * so the overlay and context exist before any other call. The tap handler is not installed
     * here; useOnTapListener must be called separately.
     */
    public static PoiLayerDelegate attach(EkeMap ekeMap,
                                          PoiLayerMvp.Presenter poiLayerPresenter,
                                          PedestrianRouteLayerMvp.Presenter pedestrianRoutePresenter) {
        Log.d("PoiLayerDelegate", "PoiLayerDelegate->attach()");
        PoiLayerDelegate poiLayerDelegate = new PoiLayerDelegate();
        poiLayerDelegate.ekeMap = ekeMap;
        poiLayerDelegate.setMapView(ekeMap.getMapView(), ekeMap.getMap());
        poiLayerDelegate.poiLayerPresenter = poiLayerPresenter;
        poiLayerDelegate.pedestrianRoutePresenter = pedestrianRoutePresenter;
        return poiLayerDelegate;
    }

    /**
     * Passes the point's fields as extras: tags are joined with ", " and image URLs with ",", so
     * the receiver must split on those; the VR flag travels as "Y" or "N", and x and y are the
     * point's raw coordinates.
     */
    private void startWkeDetailActivity(PoiViewModel poi) {
        Log.d("PoiLayerDelegate", "startWkeDetailActivity()");
        Intent intent = new Intent(context, WKE_DetailActivity.class);
        intent.putExtra("name", poi.getName());
        intent.putExtra("description", poi.getDesc());
        intent.putExtra("category", poi.getCategory());
        intent.putExtra("vr_visible", poi.isVrVisible() ? "Y" : "N");
        intent.putExtra("poi_id", poi.getPoiId());
        intent.putExtra("tags", TextUtils.join(", ", poi.getTags()));
        intent.putExtra("image_urls", TextUtils.join(",", poi.getImageUrls()));
        intent.putExtra("xLoc", poi.getPoint().getX());
        intent.putExtra("yLoc", poi.getPoint().getY());

        context.startActivity(intent);
    }


    /**
     * Only asks the presenter to load; nothing is drawn until showPoi is called with a list.
     */
    public void loadData() {
        Log.d("PoiLayerDelegate", "loadData()");
        poiLayerPresenter.loadPoi();
    }

    /**
     * Replaces the stored list and redraws from scratch. Only visible entries get a marker, but
     * each marker keeps its index in the full list. For example, with [A hidden, B visible], B's
     * marker stores 1. The overlay must exist, so this fails after detach.
     */
    public void showPoi(List<PoiViewModel> poiViewModelList) {
        Log.d("PoiLayerDelegate", "showPoi()");
        this.poiViewModelList = poiViewModelList;

        clearLayer();

        for (int idx = 0; idx < this.poiViewModelList.size(); idx++) {
            PoiViewModel poi = poiViewModelList.get(idx);
            Log.d("PoiLayerDelegate", "showPoi():" + poi.getName() + "," + String.valueOf(poi.isVisible()));
            if (poi.isVisible()) {
                Graphic g = createGraphic(poi, idx);
                layer.getGraphics().add(g);
            }
        }
        // The overlay is made visible on every redraw, even when no entry is visible.
        layer.setVisible(true);

        // Runs after the markers are added because the extent is computed from the overlay's
        // graphics.
        zoomToSwitchBoxExtent();
    }

    private void zoomToSwitchBoxExtent() {
        Log.d("PoiLayerDelegate", "zoomToSwitchBoxExtent()");
        Envelope extent = getPoiExtent();
        if (extent != null) {
            // The 50 is padding in device-independent pixels around the markers' envelope.
            mapView.setViewpointGeometryAsync(extent, 50);
        }
    }

    /**
     * The smallest envelope around the drawn markers, in the map's spatial reference; null when
     * none is drawn.
     */
    private Envelope getPoiExtent() {
        Log.d("PoiLayerDelegate", "getPoiExtent()");
        if (layer.getGraphics().isEmpty()) {
            return null;
        }
        // The minimums start at Double.MAX_VALUE and the maximums at -Double.MAX_VALUE so the
        // first point sets all four. For example, points (2,5) and (4,1) give x 2..4 and y 1..5.
        double xMin = Double.MAX_VALUE, yMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        for (Graphic graphic : layer.getGraphics()) {
            // The cast relies on every graphic in this overlay being a point, which holds because
            // createGraphic always uses poi.getPoint().
            Point point = (Point) graphic.getGeometry();
            xMin = Math.min(xMin, point.getX());
            yMin = Math.min(yMin, point.getY());
            xMax = Math.max(xMax, point.getX());
            yMax = Math.max(yMax, point.getY());
        }
        return new Envelope(xMin, yMin, xMax, yMax, mapView.getSpatialReference());
    }

    private Graphic createGraphic(PoiViewModel poi, int idx) {
        Log.d("PoiLayerDelegate", "createGraphic():idx:" + idx);
        LocationCategory category = poi.getCategory();
        // The cast requires the category's drawable to be a bitmap; a vector resource would throw
        // ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) ContextCompat
                .getDrawable(context, getIconResources(category));
        PictureMarkerSymbol symbol = new PictureMarkerSymbol(drawable);
        Map<String, Object> attributes = new HashMap<>();
        // Stored as an Integer; the tap handler casts it back to find the list entry.
        attributes.put(KEY_ATTR_IDX, idx);
        return new Graphic(poi.getPoint(), attributes, symbol);
    }

    @Resource
    private int getIconResources(LocationCategory category) {
        Log.d("PoiLayerDelegate", "getIconResources()");
        int svgResource;
        switch (category) {
            case ART:
                svgResource = R.drawable.marker_poi_art;
                break;
            case BUILDING:
                svgResource = R.drawable.marker_poi_building;
                break;
            case FOOD:
                svgResource = R.drawable.marker_poi_food;
                break;
            case FUTURE:
                svgResource = R.drawable.marker_poi_future;
                break;
            case GREEN:
                svgResource = R.drawable.marker_poi_green;
                break;
            case HISTORICAL:
                svgResource = R.drawable.marker_poi_historical;
                break;
            case PARK:
                svgResource = R.drawable.marker_poi_park;
                break;
            case SPORT:
                svgResource = R.drawable.marker_poi_sport;
                break;
            case WALK:
                svgResource = R.drawable.marker_poi_walk;
                break;
            case FUTURE2:
                svgResource = R.drawable.future2;
                break;
            case GREEN2:
                svgResource = R.drawable.green2;
                break;
            case INNOVATION2:
                svgResource = R.drawable.innovations2;
                break;
            case LOCALATTR2:
                svgResource = R.drawable.localattr2;
                break;
            case PARKS2:
                svgResource = R.drawable.parks2;
                break;
            default:
                svgResource = R.drawable.marker_poi_other;
                break;
        }
        return svgResource;
    }

    private GraphicsOverlay createLayer() {
        Log.d("PoiLayerDelegate", "GraphicsOverlay()");
        return new GraphicsOverlay();
    }


    /**
     * setOnTouchListener holds a single listener, so this replaces whatever touch handler the map
     * view had before.
     */
    public void useOnTapListener() {
        Log.d("PoiLayerDelegate", "useOnTapListener()");
        addSingleTapListener(ekeMap.getMap());
    }

    public void setHasPoiRouting(boolean hasPoiRouting) {
        Log.d("PoiLayerDelegate", "setHasPoiRouting()");
        this.hasPoiRouting = hasPoiRouting;
    }

    @Override
    public void clearLayer() {
        // Removes every marker but leaves the overlay on the map, so showPoi can refill it. It
        // does nothing once detach has nulled the overlay.
        Log.d("PoiLayerDelegate", "clearLayer()");
        if(layer != null){
            layer.getGraphics().clear();
            for (Graphic graphic:layer.getGraphics()) {
                Log.d("PoiLayerDelegate", "graphic:" + graphic.getAttributes().toString());
                layer.getGraphics().remove(graphic);
            }
        }
    }

    @Override
    public void detach() {
        // Takes the overlay off the map and nulls it; after this, the tap handler ignores taps.
        // The route presenter's input list is cleared on every call, even when the overlay is
        // already gone.
        Log.d("PoiLayerDelegate", "detach()");
        if(layer != null) {
            layer.getGraphics().clear();
            for (Graphic g:layer.getGraphics()) {
                layer.getGraphics().remove(g);
            }
            mapView.getGraphicsOverlays().remove(layer);

            layer = null;
        }
        pedestrianRoutePresenter.clearInputList();
    }

    @Override
    public void setMapView(MapView view, ArcGISMap map) {
        Log.d("PoiLayerDelegate", "setMapView()");
        this.mapView = view;
        this.context = mapView.getContext();

        layer = createLayer();
        mapView.getGraphicsOverlays().add(layer);
    }

    /**
     * Fills the map's callout and shows it at the tapped spot. With a POI, the title is its name.
     * With null, the title view is left unset, the routing name becomes the "address on map" text
     * plus the coordinates, and the detail button is hidden. The add and edit buttons are hidden
     * whenever routing is off.
     */
    private View showCallOut(Callout callout, Point location, PoiViewModel poi) {
        Log.d("PoiLayerDelegate", "showCallOut()");
        String calloutName;
        callout.setStyle(new Callout.Style(context, R.xml.routing_callout_style));
        callout.setLocation(location);

        View calloutContent = LayoutInflater.from(context).inflate(R.layout.callout_poi, null);
        //set the title
        TextView tvTitle = calloutContent.findViewById(R.id.tv_name);
        if (poi != null) {
            tvTitle.setText(poi.getName());
            calloutName = poi.getName();
        } else {
            calloutName = context.getString(R.string.routing_input_address_on_map) + " (" + location.getX() + ", " + location.getY() + ") ";
            calloutContent.findViewById(R.id.btn_detail).setVisibility(View.GONE);
        }
        if (!hasPoiRouting) {
            calloutContent.findViewById(R.id.btn_add).setVisibility(View.GONE);
            calloutContent.findViewById(R.id.btn_edit).setVisibility(View.GONE);
        }
        // Copied into a final local because the anonymous click listeners can capture only
        // effectively final variables.
        final String name = calloutName;

        calloutContent.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callout is dismissed first, so the panel hide and the route update happen
                // with no callout open.
                callout.dismiss();
                AndroidApplication.getEventBus().post(new HideRoutingInstructionPanelEvent());
                pedestrianRoutePresenter.setUseOptions(false);
                // Adds the callout's location, which is the tapped map point set above, together
                // with the POI name or the coordinate label.
                pedestrianRoutePresenter.addPoint(callout.getLocation(), name);
            }
        });
        calloutContent.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callout.dismiss();
                AndroidApplication.getEventBus().post(new HideRoutingInstructionPanelEvent());
                AndroidApplication.getEventBus().post(new ShowPoiBottomSheetEvent());
            }
        });
        calloutContent.findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because the button is only hidden for null, not detached.
                if (poi != null) {
                    startWkeDetailActivity(poi);
                }
            }
        });

        callout.setContent(calloutContent);
        callout.show();
        return calloutContent;
    }

    /**
     * Subclasses the default touch listener and calls super in each override, so the map's
     * built-in pan and zoom gestures keep working.
     */
    public void addSingleTapListener(ArcGISMap map) {
        mapView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, mapView) {

            // override onScale method to broadcast display scale to scale bar
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // call adjustScaleBar method
                ekeMap.adjustScaleBar();
                // The scale bar is adjusted before the default zoom handling runs for this gesture
                // step.
                return super.onScale(detector);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d("PoiLayerDelegate", "onSingleTapConfirmed");
                // Identify searches 10 dp around the tap, returns graphics rather than popups
                // only, and stops at two results, of which only the first is used.
                double tolerance = 10.0d;
                boolean returnPopupsOnly = false;
                int maximum = 2;

                int screenPointX = Math.round(e.getX());
                int screenPointY = Math.round(e.getY());
                android.graphics.Point graphicPoint =
                        new android.graphics.Point(screenPointX, screenPointY);
                // Converted now, before the asynchronous identify, so the callout opens where the
                // user tapped rather than at the marker's own point.
                Point myMapPoint = mapView.screenToLocation(graphicPoint);
                //identify the click graphics
                if (layer != null) {
                    final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic = mapView.identifyGraphicsOverlayAsync(layer,
                            graphicPoint, tolerance, returnPopupsOnly, maximum);

                    identifyGraphic.addDoneListener(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                IdentifyGraphicsOverlayResult result = identifyGraphic.get();
                                List<Graphic> graphics = result.getGraphics();
                                Log.d("PoiLayerDelegate", "addDoneListener()" + "->" + "Tapped on " + graphics.size() + " Graphic");
                                if (graphics.size() > 0) {
                                    Log.d("PoiLayerDelegate", "addDoneListener()->size()" + graphics.size());
                                    PoiViewModel poiModel;

                                    mapView.getCallout().dismiss();

                                    Graphic graphic = graphics.get(0);
                                    // Uses the index stored by createGraphic to get the matching
                                    // entry from the stored list.
                                    int idx = (Integer) graphic.getAttributes().get(KEY_ATTR_IDX);
                                    poiModel = poiViewModelList.get(idx);

                                    //if routing has been started, show the callout for the tapped POI
                                    if (hasPoiRouting) {
                                        Callout callout = mapView.getCallout();
                                        showCallOut(callout, myMapPoint, poiModel);
                                    } else if (poiModel != null) {
                                        startWkeDetailActivity(poiModel);
                                    }

                                } else {
                                    // On empty map, a tap first closes an open callout; a later
                                    // tap with routing on opens a callout for that bare map point
                                    // so it can be added to the route.
                                    if (mapView.getCallout().isShowing()) {
                                        mapView.getCallout().dismiss();
                                    } else {
                                        if (hasPoiRouting) {
                                            Callout callout = mapView.getCallout();
                                            showCallOut(callout, myMapPoint, null);
                                        }
                                    }
                                }
                            } catch (InterruptedException | ExecutionException e) {
                                // A failed identify is only printed; the callout and screen are
                                // left as they were.
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Returns the default result at once, without waiting for the asynchronous
                // identify.
                return super.onSingleTapConfirmed(e);
            }


        });

    }


}
