/*
 * Shows switch boxes as picture markers in a graphics overlay on a map view, then zooms the view
 * to their combined extent. Instances come only from attach, which calls setMapView to create the
 * overlay and add it to the view before any markers are placed. display stores the entity array,
 * clears the overlay and builds one graphic per entity on a background task. The graphics are
 * added on the main thread only if no later display call or overlay change has happened meanwhile.
 * Each graphic stores its array position under "index", so a marker can be traced back to
 * entities.
 */
package hk.gov.elvador.app.presentation.info.view.layer;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.SwitchBoxEntity;
import hk.gov.elvador.app.presentation.map.EkeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchBoxLayerDelegate implements LayerDelegate {

    private static final String KEY_ATTR_IDX = "index";

    private MapView mapView;
    private Context context;
    private GraphicsOverlay layer;
    //marker index -> switch box entity
    private SwitchBoxEntity[] entities;

    private EkeMap ekeMap;

    /**
     * Each display call increments this counter. A background build whose captured value no longer
     * matches is discarded. Example: two quick calls get generations 1 and 2; if build 1 finishes
     * last, 1 != 2 and its graphics are dropped.
     */
    private int displayGeneration;

    /**
     * Private so that every instance goes through attach, which wires the overlay into the map
     * view.
     */
    private SwitchBoxLayerDelegate(){}

    public static SwitchBoxLayerDelegate attach(EkeMap ekeMap) {
        SwitchBoxLayerDelegate layerDelegate = new SwitchBoxLayerDelegate();
        layerDelegate.ekeMap = ekeMap;
        layerDelegate.setMapView(ekeMap.getMapView(), ekeMap.getMap());
        return layerDelegate;
    }

    /**
     * displays switch boxes on the map.
     *
     * @param switchBoxes
     */
    public void display(SwitchBoxEntity[] switchBoxes) {
        this.entities = switchBoxes;
        clearLayer();
        final int generation = ++displayGeneration;
        // The overlay is captured now so that onPostExecute can tell whether detach or setMapView
        // has replaced it since.
        final GraphicsOverlay target = layer;

        // on background thread
        new AsyncTask<Void, Void, List<Graphic>>() {
            @Override
            protected List<Graphic> doInBackground(Void... voids) {
                List<Graphic> graphics = new ArrayList<>();
                // Loop position i becomes the graphic's index attribute, so graphic i refers back
                // to switchBoxes[i].
                for (int i = 0; i < switchBoxes.length; i++) {
                    SwitchBoxEntity switchBox = switchBoxes[i];
                    Graphic symbol = genSymbol(i, switchBox);
                    graphics.add(symbol);
                }
                return graphics;
            }

            @Override
            protected void onPostExecute(List<Graphic> graphics) {
                // Runs on the main thread. After detach, layer is null and target no longer
                // matches, so nothing is added.
                if (generation == displayGeneration && target != null && target == layer) {
                    target.getGraphics().addAll(graphics);
                }
            }
        }.execute();
        // The zoom is computed from entities right away and does not wait for the markers to
        // appear.
        zoomToSwitchBoxExtent();
    }

    private void zoomToSwitchBoxExtent() {
        Envelope extent = getSwitchBoxExtent();
        if (extent != null) {
            // 50 is the padding kept around the envelope.
            mapView.setViewpointGeometryAsync(extent, 50);
        }
    }

    private Graphic genSymbol(int i, SwitchBoxEntity switchBox) {
        // An unrecognised box type falls back to marker 10, as getIcon shows.
        int boxTypeIcon = SwitchBoxLayerDelegate.getIcon(switchBox.getAttributes().getBoxType());

        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, boxTypeIcon);
        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(bitmapDrawable);

        pictureMarkerSymbol.setHeight(78);
        pictureMarkerSymbol.setWidth(78);
        pictureMarkerSymbol.loadAsync();

        Map<String, Object> displayAttrMap = new HashMap<>();
        displayAttrMap.put(KEY_ATTR_IDX, i);

        // The point is built from the raw X and Y, with no spatial reference of its own.
        return new Graphic(new Point(switchBox.getAttributes().getX(), switchBox.getAttributes().getY()),
                displayAttrMap, pictureMarkerSymbol);
    }

    private GraphicsOverlay createLayer() {
        return new GraphicsOverlay();
    }

    @Override
    public void clearLayer() {
        if (layer != null) {
            layer.getGraphics().clear();
            for (Graphic graphic : layer.getGraphics()) {
                layer.getGraphics().remove(graphic);
            }
        }
    }

    @Override
    public void detach() {
        if (layer != null) {
            layer.getGraphics().clear();
            for (Graphic graphic : layer.getGraphics()) {
                layer.getGraphics().remove(graphic);
            }
            // Removing the overlay and nulling layer makes pending display tasks drop their
            // results. A later display still zooms but adds no markers.
            mapView.getGraphicsOverlays().remove(layer);
            layer = null;
        }
    }

    @Override
    public void setMapView(MapView mapView, ArcGISMap map) {
        this.mapView = mapView;
        this.context = mapView.getContext();
        // Replacing layer also makes any build still pending for the previous overlay discard its
        // graphics.
        this.layer = createLayer();
        mapView.getGraphicsOverlays().add(layer);
    }


    /**
     * The smallest envelope around the loaded boxes, in the map's spatial reference; null when
     * none are loaded.
     */
    private Envelope getSwitchBoxExtent() {
        if (entities == null || entities.length == 0) {
            return null;
        }
        // Starting at the opposite extremes lets the first box set all four bounds.
        // -Double.MAX_VALUE is the most negative double, whereas Double.MIN_VALUE is positive.
        // Example: boxes at (10,20) and (30,5) give x 10..30 and y 5..20, and a single box gives a
        // zero-size envelope.
        double xMin = Double.MAX_VALUE, yMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        for (SwitchBoxEntity switchBox : entities) {
            xMin = Math.min(xMin, switchBox.getAttributes().getX());
            yMin = Math.min(yMin, switchBox.getAttributes().getY());
            xMax = Math.max(xMax, switchBox.getAttributes().getX());
            yMax = Math.max(yMax, switchBox.getAttributes().getY());
        }
        // The map view's spatial reference is used, so box coordinates are read as being in it.
        return new Envelope(xMin, yMin, xMax, yMax, mapView.getSpatialReference());
    }

    /**
     * Matches exact file names "01.png" to "09.png". Any other value, including null, returns
     * marker 10, because equals is called on the literal.
     */
    public static int getIcon(String boxType) {
        if ("01.png".equals(boxType)) {
            return R.drawable.marker_switch_box_01;
        } else if ("02.png".equals(boxType)) {
            return R.drawable.marker_switch_box_02;
        } else if ("03.png".equals(boxType)) {
            return R.drawable.marker_switch_box_03;

        } else if ("04.png".equals(boxType)) {
            return R.drawable.marker_switch_box_04;
        } else if ("05.png".equals(boxType)) {
            return R.drawable.marker_switch_box_05;
        } else if ("06.png".equals(boxType)) {
            return R.drawable.marker_switch_box_06;
        } else if ("07.png".equals(boxType)) {
            return R.drawable.marker_switch_box_07;
        } else if ("08.png".equals(boxType)) {
            return R.drawable.marker_switch_box_08;
        } else if ("09.png".equals(boxType)) {
            return R.drawable.marker_switch_box_09;
        } else {
            return R.drawable.marker_switch_box_10;
        }
    }

}
