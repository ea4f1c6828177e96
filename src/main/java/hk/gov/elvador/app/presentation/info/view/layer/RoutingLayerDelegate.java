/*
 * Draws a route line, origin and destination pins and one highlighted instruction segment on a
 * graphics overlay created lazily by attachLayer. addMarker saves each pin's point.
 * displayRoutingResult clears the overlay, redraws both pins from those saved points, puts the
 * route line under them and fits the view around the path. highlightRouteSegment needs the route
 * model saved by displayRoutingResult. detach empties the overlay and removes it from the map.
 */
package hk.gov.elvador.app.presentation.info.view.layer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.MultipointBuilder;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.CompositeSymbol;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.TextSymbol;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.map.EkeMap;
import hk.gov.elvador.app.presentation.routing.model.InputLocationType;
import hk.gov.elvador.app.presentation.routing.model.RoutingPathModel;
import hk.gov.elvador.app.presentation.routing.util.DisplayUtils;
import hk.gov.elvador.app.presentation.routing.util.RoutingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoutingLayerDelegate implements LayerDelegate {
    private EkeMap ekeMap;
    private MapView mapView;
    private RoutingPathModel routingPathModel;
    private Context context;
    private GraphicsOverlay routingLayer;
    /**
     * The blue route line, inserted at index 0 so it draws beneath the pins.
     */
    private Graphic routeGraphic;
    private int highlightSegmentId;
    /**
     * The current red segment; it is removed before the next one is added, so at most one is
     * shown.
     */
    private Graphic highlightSegmentGraphic;
    /**
     * Last pin positions set by addMarker. displayRoutingResult redraws the pins from these, so
     * both should be set before a result is displayed.
     */
    private Point origin;
    private Point destination;
    private int originGraphicId;
    private int destinationGraphicId;
    /**
     * Vacancy last passed with a destination pin; it is reused when pins are redrawn by
     * displayRoutingResult and swapInputLocation.
     */
    private int destinationVacancy;
    /**
     * Filled only by displayRoutingResult and emptied by clearLayer; clearMarkers acts only while
     * it is non-empty.
     */
    private List<Integer> markerGraphicIds;

    private RoutingLayerDelegate() {
        Log.d("RoutingLayerDelegate", "RoutingLayerDelegate()");
        markerGraphicIds = new ArrayList<>();
    }


    /**
     * Unlike the overlay in the POI delegate, this overlay is not created here but on the first
     * attachLayer call.
     */
    public static RoutingLayerDelegate attach(EkeMap ekeMap) {
        Log.d("RoutingLayerDelegate", "attach()");
        RoutingLayerDelegate delegate = new RoutingLayerDelegate();
        delegate.setMapView(ekeMap.getMapView(), ekeMap.getMap());
        return delegate;
    }

    @Override
    public void setMapView(MapView view, ArcGISMap map) {
        Log.d("RoutingLayerDelegate", "setMapView()");
        this.mapView = view;
        this.context = mapView.getContext();
    }

    private GraphicsOverlay createLayer() {
        Log.d("RoutingLayerDelegate", "createLayer()");
        GraphicsOverlay routingLayer = new GraphicsOverlay();

        return routingLayer;
    }

    @Override
    public void detach() {
        Log.d("RoutingLayerDelegate", "detach()");
        // Graphics are cleared before the overlay reference is dropped, since clearPath works
        // through that reference.
        clearLayer();
        if (routingLayer != null) {
            mapView.getGraphicsOverlays().remove(routingLayer);
            routingLayer = null;
        }
    }

    @Override
    public void clearLayer() {
        Log.d("RoutingLayerDelegate", "clearLayer()");
        clearPath();
        routingPathModel = null;
        markerGraphicIds.clear();
    }

    public void clearPath() {
        Log.d("RoutingLayerDelegate", "clearPath()");
        // Empties the whole overlay, pins and highlight included, not only the route line.
        if(routingLayer != null){
            routingLayer.getGraphics().clear();
            for (Graphic graphic:routingLayer.getGraphics()) {
                Log.d("RoutingLayerDelegate", "graphic:" + graphic.getAttributes().toString());
                routingLayer.getGraphics().remove(graphic);
            }
        }
    }

    public void clearMarkers() {
        Log.d("RoutingLayerDelegate", "clearMarkers()");
        // Removes only graphics carrying a "target" attribute, which are the pins, and keeps the
        // route and highlight. A copy of the list is iterated so that removing does not disturb
        // the loop.
        if (markerGraphicIds.size() > 0) {
            for (Graphic graphic : new ArrayList<>(routingLayer.getGraphics())) {
                if (graphic.getAttributes().containsKey("target")) {
                    routingLayer.getGraphics().remove(graphic);
                }
            }
        }
    }

    public void attachLayer() {
        Log.d("RoutingLayerDelegate", "attachLayer()");
        // Idempotent, so addMarker and displayRoutingResult can both call it freely.
        if (routingLayer == null) {
            routingLayer = createLayer();
            mapView.getGraphicsOverlays().add(routingLayer);
        }
    }

    public void displayRoutingResult(RoutingPathModel routingPathModel) {
        Log.d("RoutingLayerDelegate", "displayRoutingResult()");
        // The overlay is cleared and the pins are re-added from the saved origin and destination,
        // so the result shows exactly two pins and one line.
        clearLayer();
        attachLayer();
        this.routingPathModel = routingPathModel;
        addMarker(InputLocationType.ORIGIN, origin, destinationVacancy);
        addMarker(InputLocationType.DESTINATION, destination, destinationVacancy);
        Polyline line = RoutingUtil.createPolylineFrom(routingPathModel.getRoutingPointList());
        routeGraphic = new Graphic(line, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.BLUE, 4));
        routingLayer.getGraphics().add(0, routeGraphic);
        markerGraphicIds.add(originGraphicId);
        markerGraphicIds.add(destinationGraphicId);

        centerRouteInMap(routingPathModel.getRoutingPointList());
    }

    private void centerRouteInMap(List<Point> re) {
        // The cast requires the route's point list to be an ArrayList.
        Geometry geometry = queryEnvelope((ArrayList<Point>) re);
        Envelope extent = geometry.getExtent();
        // 100 dp is turned into pixels, and that pixel count is added straight to map coordinates
        // below, so the on-screen margin depends on the map's units.
        int envelopePadding = DisplayUtils.convertDiptoPix(context.getResources().getDisplayMetrics(), 100);

        //Pad the route extent so the surrounding area stays visible.
        double lowerLeftX = extent.getXMin();
        double lowerLeftY = extent.getYMin();
        double upperRightX = extent.getXMax();
        double upperRightY = extent.getYMax();

        double panFromBottomMultiplier = 1.8;
        double panFromRightMultiplier = 1.0;
        double panFromLeftMultiplier = 1.0;
        double panFromTopMultiplier = 1.5;

        // If 100 dp is 300 px, the left and right edges move out by 300, the top moves up by 450,
        // and the bottom moves down by 540.
        lowerLeftY = lowerLeftY - envelopePadding * panFromBottomMultiplier;
        upperRightX = upperRightX + envelopePadding * panFromRightMultiplier;
        lowerLeftX = lowerLeftX - envelopePadding * panFromLeftMultiplier;
        upperRightY = upperRightY + envelopePadding * panFromTopMultiplier;
        SpatialReference sp = mapView.getSpatialReference();
        Envelope extentPolygon = new Envelope(lowerLeftX, lowerLeftY, upperRightX, upperRightY, sp);
        Viewpoint viewPoint = new Viewpoint(extentPolygon);
        // Sets the view at once, with no animation.
        mapView.setViewpoint(viewPoint);
    }

    private Geometry queryEnvelope(ArrayList<Point> re) {
        Log.d("RoutLayerDel", "queryEnvelope()");
        // The multipoint's extent is the bounding box of every route point.
        MultipointBuilder multiPointBuilder = new MultipointBuilder(re);
        Geometry searchGeometry = multiPointBuilder.toGeometry();
        return searchGeometry;
    }

    /**
     * position indexes the instruction list, and its interval picks the span of route points to
     * draw red. The view then fits that span with 200 dp of padding.
     */
    public void highlightRouteSegment(int position) {
        Log.d("RoutingLayerDelegate", "highlightRouteSegment()");
        routingLayer.getGraphics().remove(highlightSegmentGraphic);
        int[] interval = routingPathModel.getRoutingInstructionModelList().get(position).getInterval();

        Graphic highlightGraphic = createHighlightRouteSegment(interval);
        routingLayer.getGraphics().add(highlightGraphic);
        highlightSegmentGraphic = highlightGraphic;
        Geometry geometry = highlightGraphic.getGeometry();
        mapView.setViewpointGeometryAsync(geometry, 200);
    }

    private Graphic createHighlightRouteSegment(int[] interval) {
        Log.d("RoutingLayerDelegate", "createHighlightRouteSegment()");
        Polyline line = RoutingUtil.createPolyline(routingPathModel.getRoutingPointList(), interval);
        return new Graphic(line, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 3));
    }

    public void addMarker(InputLocationType type, Point p, int vacancy) {
        Log.d("RoutingLayerDelegate", "addMarker()");
        Log.d("RoutingLayerDelegate", "addMarker():vacancy:" + vacancy);
        // Creates the overlay if needed, so pins can be placed before any route exists.
        attachLayer();
        Map<String, Object> attributes = new HashMap<>();
        BitmapDrawable pinMarker;
        int gId;
        if (type == InputLocationType.DESTINATION) {
            pinMarker = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_routing_destination);
            gId = destinationGraphicId;
            destinationVacancy = vacancy;
            // The "target" attribute marks the pin's kind (1 destination, 0 origin); clearMarkers
            // and the branch below rely on it.
            attributes.put("target", 1);
        } else {
            pinMarker = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_routing_origin);
            gId = originGraphicId;
            attributes.put("target", 0);
        }
        PictureMarkerSymbol pinSymbol = new PictureMarkerSymbol(pinMarker);
        // With a vacancy of -2, finding an existing pin of the same kind empties the whole overlay
        // before the new pin is added.
        if(vacancy == -2)
        {
            for (Graphic graphic:routingLayer.getGraphics()) {
                if(graphic.getAttributes().get("target") == attributes.get("target")){
                    Log.d("RoutingLayerDelegate", "graphic:" + graphic.getAttributes().toString());
                    routingLayer.getGraphics().remove(graphic);
                    routingLayer.getGraphics().clear();
                    break;
                }
            }

        }

        Graphic graphic = new Graphic(p, attributes, pinSymbol);
        routingLayer.getGraphics().add(graphic);
        // The point is saved so displayRoutingResult and swapInputLocation can redraw this pin
        // later.
        if (type == InputLocationType.DESTINATION) {
            destinationGraphicId = gId;
            destination = p;
        } else {
            originGraphicId = gId;
            origin = p;
        }

    }

    private Symbol generateParkingSymbolWithNum(int vacancy, SimpleMarkerSymbol baseSimpleSymbol) {
        Log.d("RoutingLayerDelegate", "generateParkingSymbolWithNum()");
        TextSymbol textSymbol = new TextSymbol(16, vacancy + "", Color.parseColor("#1a1a1a"),
                TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.MIDDLE);
        List<MarkerSymbol> markerSymbols = new ArrayList<>();
        markerSymbols.addAll(Arrays.asList(baseSimpleSymbol, textSymbol));

        CompositeSymbol compositeSymbol = new CompositeSymbol();
        return compositeSymbol;
    }

    /**
     * Empties the overlay, route and highlight included, and redraws the two pins at the given
     * points. Both use the stored destination vacancy, and addMarker updates the saved origin and
     * destination.
     */
    public void swapInputLocation(Point origin, Point destination) {
        Log.d("RoutingLayerDelegate", "swapInputLocation()");
        routingLayer.getGraphics().clear();
        addMarker(InputLocationType.ORIGIN, origin, destinationVacancy);
        addMarker(InputLocationType.DESTINATION, destination, destinationVacancy);
    }
}
