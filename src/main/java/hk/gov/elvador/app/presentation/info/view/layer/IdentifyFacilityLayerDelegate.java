/*
 * Draws facility markers and a shaded buffer around the map centre on two graphics overlays of an
 * ArcGIS MapView, and opens a detail screen when a marker is tapped. attach wires the presenter
 * and map; setMapView then creates the overlays, symbols and touch listener, so it must run before
 * display or addHighlightSymbol. Fling gestures schedule a debounced presenter load using the map
 * centre and the spatial reference WKID. display rebuilds both overlays, and addHighlightSymbol
 * appends to them. Each marker stores its position in generalFacilityList as an attribute, and the
 * tap handler reads that index back to find the facility.
 */
package hk.gov.elvador.app.presentation.info.view.layer;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.content.ContextCompat;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.model.facility.Bus;
import hk.gov.elvador.app.presentation.info.model.facility.Facility;
import hk.gov.elvador.app.presentation.info.model.facility.GeneralFacility;
import hk.gov.elvador.app.presentation.info.presenter.IdentifyFacilityLayerPresenter;
import hk.gov.elvador.app.presentation.info.view.FacilityInfoActivity;
import hk.gov.elvador.app.presentation.map.EkeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public class IdentifyFacilityLayerDelegate implements LayerDelegate {
    private static final int LOAD_DATA_DELAY_SECONDS = 1;
    /**
     * Attribute key under which each marker stores its index into generalFacilityList, so a hit
     * graphic can be mapped back to its facility.
     */
    private static final String KEY_ATTR_IDX = "facility_facility";


    private MapView mapView;
    private Context context;
    private GraphicsOverlay layer;
    private GraphicsOverlay bufferLayer;

    private SimpleFillSymbol bufferViewSymbol;
    private PictureMarkerSymbol symbol;
    /**
     * Kept parallel to the graphics in layer: the facility at index i belongs to the graphic
     * carrying i under KEY_ATTR_IDX. Only display clears it.
     */
    private List<Facility> generalFacilityList;
    private IdentifyFacilityLayerPresenter identifyFacilityLayerPresenter;

    private EkeMap ekeMap;

    private Handler loadDataHandler;
    private int bufferGraphicId;
    /**
     * Skips the load while the map has no spatial reference yet, since the WKID sent to the
     * presenter comes from it.
     */
    private Runnable loadDataRunnable = new Runnable() {
        @Override
        public void run() {
            if (mapView != null && mapView.getSpatialReference() != null) {
                Log.d("IdentifyFacLayerDel", "loadDataRunnable" + String.valueOf(mapView.getSpatialReference().getWkid()));
                identifyFacilityLayerPresenter.loadFacilities(ekeMap.getMapCenterXY(), mapView.getSpatialReference().getWkid());
            }
        }

    };

    private IdentifyFacilityLayerDelegate() {
        Log.d("IdentifyFacLayerDel", "()");
        generalFacilityList = new ArrayList<>();
        // A Handler built with no arguments binds to the looper of the constructing thread, which
        // is where loadDataRunnable will run.
        loadDataHandler = new Handler();
    }

    /**
     * This is the only way to build an instance. ekeMap is set before setMapView because
     * setMapView calls addBufferView, which reads the map centre from ekeMap.
     */
    public static IdentifyFacilityLayerDelegate attach(EkeMap ekeMap, IdentifyFacilityLayerPresenter identifyFacilityLayerPresenter) {
        Log.d("IdentifyFacLayerDel", "attach()");
        IdentifyFacilityLayerDelegate ifld = new IdentifyFacilityLayerDelegate();

        ifld.identifyFacilityLayerPresenter = identifyFacilityLayerPresenter;


        ifld.ekeMap = ekeMap;

        ifld.setMapView(ekeMap.getMapView(), ekeMap.getMap());

        return ifld;
    }
    /**
     * Removing the pending runnable first debounces bursts: several calls within the delay lead to
     * a single presenter load, which uses the map centre at the moment it finally runs.
     */
    public void loadData() {
        Log.d("IdentifyFacLayerDel", "loadData()");
        loadDataHandler.removeCallbacks(loadDataRunnable);
        loadDataHandler.postDelayed(loadDataRunnable, LOAD_DATA_DELAY_SECONDS * 100);
    }
    /**
     * Appends without clearing, so indices continue from the current list size. For example, after
     * display placed 3 facilities, two highlights get indices 3 and 4, which match their positions
     * in generalFacilityList. Unlike display, it does not check for duplicate points.
     */
    public void addHighlightSymbol(List<Facility> highlightList){
        Log.d("IdentifyFacLayerDel", "addHighlightSymbol():highlightList:" + highlightList);

        // One highlight symbol is built per call and shared by all graphics added in it.
        PictureMarkerSymbol symbolMarker = getHighlightMarker();

        for (int i = 0; i < highlightList.size(); i++) {
            Facility facility = highlightList.get(i);
            Map<String, Object> attributes = new HashMap<>();
            attributes.put(KEY_ATTR_IDX, generalFacilityList.size());

            Log.d("IdentifyFacLayerDel", "addHighlightSymbol():facility:" + facility);

            Point point = new Point(facility.getSimplePoint().getX(), facility.getSimplePoint().getY());

            Graphic graphic = new Graphic(point, attributes, symbolMarker);

            layer.getGraphics().add(graphic);

            generalFacilityList.add(facility);
        }
    }

    /**
     * Replaces everything: it clears the list and both overlays, redraws the buffer around the
     * current map centre, then adds one marker per distinct point. A null list leaves only the
     * buffer.
     */
    public void display(List<Facility> facilities) {
        Log.d("IdentifyFacLayerDel", "display()");

        generalFacilityList.clear();
        clearLayer();
        addBufferView();
        if (facilities != null) {

            Set<Point> uniquePoints = new HashSet<>();
            for (Facility facility : facilities) {
                Point point = facility.getPoint();
                Log.d("IdentifyFacLayerDel", "display():"+point.toString());
                // A later facility at a point already seen is left out of both the overlay and the
                // list, so indices stay contiguous; facilities at A, A, B get indices 0 and 1.
                if (!uniquePoints.contains(point)) {
                    Map<String, Object> attributes = new HashMap<>();
                    // Read before the add below, so it equals this facility's index in the list.
                    attributes.put(KEY_ATTR_IDX, generalFacilityList.size());
                    Graphic graphic = new Graphic(facility.getPoint(), attributes, symbol);
                    Log.d("IdentifyFacLayerDel", "graphic().getAttributes:"+graphic.getAttributes());

                    uniquePoints.add(point);
                    layer.getGraphics().add(graphic);
                    generalFacilityList.add(facility);

                }
            }

            Log.d("IdentifyFacLayerDel", "generalFacilityList().size():"+generalFacilityList.size());
            Timber.d("Unique size: %d", uniquePoints.size());
        }


    }


    private GraphicsOverlay createLayer() {
        Log.d("IdentifyFacLayerDel", "createLayer()");
        return new GraphicsOverlay();
    }

    /**
     * Empties both overlays but leaves them attached to the MapView, unlike detach.
     */
    @Override
    public void clearLayer() {
        Log.d("IdentifyFacLayerDel", "clearLayer()");
        if (layer != null) {
            layer.getGraphics().clear();
            for (Graphic graphic : layer.getGraphics()) {
                layer.getGraphics().remove(graphic);
            }
        }
        if (bufferLayer != null) {
            bufferLayer.getGraphics().clear();
            for (Graphic graphic : bufferLayer.getGraphics()) {
                bufferLayer.getGraphics().remove(graphic);
            }
        }

    }

    private void refreshBufferView() {

        Log.d("IdentifyFacLayerDel", "refreshBufferView()");

    }

    private void addBufferView() {
        Log.d("IdentifyFacLayerDel", "addBufferView()");
        Polygon bufferArea;

        // The 500 is in the units of the centre point's spatial reference. This needs
        // bufferViewSymbol and bufferLayer, which setMapView creates.
        bufferArea = GeometryEngine.buffer(ekeMap.getMapCenterXY(), 500);
        Log.d("IdentifyFacLayerDel", "bufferArea:" + bufferArea.toString());
        Log.d("IdentifyFacLayerDel", "bufferViewSymbol:" + bufferViewSymbol.toString());

        Graphic graphic = new Graphic(bufferArea, bufferViewSymbol);
        bufferLayer.getGraphics().add(graphic);
    }


    /**
     * Removes both overlays from the MapView and sets them to null; setMapView must run again
     * before display or addHighlightSymbol, since both draw on the overlays.
     */
    @Override
    public void detach() {
        Log.d("IdentifyFacLayerDel", "detach()");
        if (layer != null) {
            layer.getGraphics().clear();
            for (Graphic graphic : layer.getGraphics()) {
                layer.getGraphics().remove(graphic);
            }
            mapView.getGraphicsOverlays().remove(layer);
            layer = null;
        }
        if (bufferLayer != null) {
            bufferLayer.getGraphics().clear();
            for (Graphic graphic : bufferLayer.getGraphics()) {
                bufferLayer.getGraphics().remove(graphic);
            }
            mapView.getGraphicsOverlays().remove(bufferLayer);
            bufferLayer = null;
        }
    }

    private PictureMarkerSymbol getMarker() {
        Log.d("IdentifyFacLayerDel", "getMarker()");

        BitmapDrawable bd = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_faci);
        return new PictureMarkerSymbol(bd);
    }
    private PictureMarkerSymbol getHighlightMarker() {
        Log.d("IdentifyFacLayerDel", "getHighlightMarker()");

        BitmapDrawable bd = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_faci_selected);
        return new PictureMarkerSymbol(bd);
    }
    /**
     * Fill and outline use the same translucent ARGB colour, and the outline is solid and 1.0
     * wide.
     */
    private SimpleFillSymbol getBufferSymbol() {
        Log.d("IdentifyFacLayerDel", "getBufferSymbol()");
        SimpleLineSymbol b = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, 0x66AAAAAA, 1.0f);
        SimpleFillSymbol bufferViewSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, 0x66AAAAAA, b);
        bufferViewSymbol.setOutline(b);
        return bufferViewSymbol;
    }

    /**
     * Must run before any drawing. It sets the context, both overlays and both symbols used by
     * display, addBufferView and the marker getters, then draws the initial buffer and installs
     * the touch listener. The map argument is not read.
     */
    @Override
    public void setMapView(MapView mapView, ArcGISMap map) {
        Log.d("IdentifyFacLayerDel", "setMapView()");
        this.mapView = mapView;
        context = mapView.getContext();
        // bufferLayer holds the buffer and is added first, so facility markers in layer are drawn over
        // it.
        bufferLayer = createLayer();
        layer = createLayer();

        mapView.getGraphicsOverlays().add(bufferLayer);
        mapView.getGraphicsOverlays().add(layer);
        Log.d("IdentifyFacLayerDel", "setMapView(): layer.isVisible:" + layer.isVisible());

        symbol = getMarker();
        bufferViewSymbol = getBufferSymbol();

        addBufferView();
        addSingleTapListener();

    }

    /**
     * Replaces any touch listener already on the MapView. A fling triggers the debounced load, a
     * pinch updates the scale bar, and a confirmed single tap identifies the marker under it.
     */
    public void addSingleTapListener() {
        this.mapView.setOnTouchListener(new DefaultMapViewOnTouchListener(this.context, this.mapView) {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
                Log.d("IdentifyFacLayerDel", "onFling()");
                loadData();
                return false;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Log.d("IdentifyFacLayerDel", " detector.isInProgress():" + detector.isInProgress());
                ekeMap.adjustScaleBar();
                return super.onScale(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Overridden without calling super, so the default scale-end handling does not
                // run.
                Log.d("IdentifyFacLayerDel", "onScaleEnd()");
            }

            @Override
            public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
                int screenX = Math.round(motionEvent.getX());
                int screenY = Math.round(motionEvent.getY());
                // Create new Android Point from the x and y values in integer format
                android.graphics.Point screenPoint = new android.graphics.Point(screenX, screenY);
                mapView.screenToLocation(screenPoint);

                if (layer != null) {
                    // Searches only the marker overlay, not the buffer overlay, with a tolerance
                    // of 10 and at most one result, so only the first hit is considered.
                    final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic =
                            mapView.identifyGraphicsOverlayAsync(layer, screenPoint, 10.0, false, 1);
                    identifyGraphic.addDoneListener(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                IdentifyGraphicsOverlayResult result = identifyGraphic.get();
                                List<Graphic> graphic = result.getGraphics();

                                if (graphic.size() > 0) {
                                    Graphic gra = graphic.get(0);

                                    Log.d("IdentifyFacLayerDel", "onSingleTapConfirmed():graphic.getAttributes():" + gra.getAttributes());


                                    // Only graphics that carry the index attribute are resolved to
                                    // a facility.
                                    if (gra.getAttributes().get(KEY_ATTR_IDX) != null) {
                                        Facility facility = generalFacilityList.get((Integer) gra.getAttributes().get(KEY_ATTR_IDX));
                                        Log.d("IdentifyFacLayerDel", "onSingleTapConfirmed():facility:" + facility);
                                        if (facility instanceof Bus) {
                                        } else if (facility instanceof GeneralFacility && ((GeneralFacility) facility).getMsLink() != null) {

                                            // A GeneralFacility with an msLink opens the detail
                                            // screen by that link. Any other non-Bus facility,
                                            // including a GeneralFacility without one, is passed
                                            // to the screen whole.
                                            context.startActivity(FacilityInfoActivity.getStartingIntent(context, ((GeneralFacility) facility).getMsLink()));

                                        } else {
                                            context.startActivity(FacilityInfoActivity.getStartingIntent(context, facility));
                                        }
                                    }
                                }

                            } catch (final InterruptedException |
                                    ExecutionException ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                }

                // The identify result arrives asynchronously, so the default tap handling runs
                // without waiting for it.
                return super.onSingleTapConfirmed(motionEvent);
            }

        });
    }
}
