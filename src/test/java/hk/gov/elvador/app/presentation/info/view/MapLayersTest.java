/*
 * Robolectric tests that open the map screen with the intent its home tile sends, then toggle
 * drawer layers by label or string resource. They check the map's operational layers, its graphics
 * overlays, the camera callout and dialog, the switch-box zoom and the road works buttons and
 * screens. A stub server is started on its default port before each test. overlayWith and layerOf
 * find an overlay by its graphic count and an image layer by its URL resource, and return null
 * when none matches, which the assertions use both ways.
 */
package hk.gov.elvador.app.presentation.info.view;

import static hk.gov.elvador.app.Screens.next;
import static hk.gov.elvador.app.Screens.pickDrawerItem;
import static hk.gov.elvador.app.Screens.tap;
import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.layers.ArcGISMapImageLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.event.RoadworksDisclaimerActivity;
import hk.gov.elvador.app.presentation.event.RoadworksLegendActivity;
import hk.gov.elvador.app.presentation.info.view.poi.RoadWorkGuideFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The map layers of the map screen's drawer: traffic, traffic cameras, switch boxes, road works. */
@RunWith(RobolectricTestRunner.class)
public class MapLayersTest {

    /**
     * Both fields are set by openMap, so each test calls it before using them.
     */
    private InfoMapActivity activity;
    private MapView mapView;

    @Before
    public void startServer() throws Exception {
        // Runs before every test rather than once per class.
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** Opens the map as Home's tile does. */
    private void openMap() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("RoadworksDisclaimerButton", "N");
        // An explicit component in the app's package, so the controller launches exactly the map
        // activity.
        intent.setClassName("hk.gov.elvador.app", InfoMapActivity.class.getName());
        activity = Robolectric.buildActivity(InfoMapActivity.class, intent).setup().get();
        // Runs the work setup() posted before the map view is read.
        shadowOf(Looper.getMainLooper()).idle();
        mapView = activity.findViewById(R.id.map);
    }

    private GraphicsOverlay overlayWith(int markers) {
        for (GraphicsOverlay overlay : mapView.getGraphicsOverlays()) {
            // Matches by exact graphic count and returns the first such overlay, so the count
            // stands for the expected layer.
            if (overlay.getGraphics().size() == markers) {
                return overlay;
            }
        }
        return null;
    }

    private ArcGISMapImageLayer layerOf(int urlResId) {
        for (Layer layer : mapView.getMap().getOperationalLayers()) {
            if (layer instanceof ArcGISMapImageLayer
                    && ((ArcGISMapImageLayer) layer).getUri().equals(activity.getString(urlResId))) {
                return (ArcGISMapImageLayer) layer;
            }
        }
        return null;
    }

    @Test
    public void trafficLayerComesAndGoesFromTheDrawer() {
        openMap();
        // The same item toggles: the layer is added, removed, then added again.
        pickDrawerItem(activity, "Traffic speed");
        assertNotNull(layerOf(R.string.url_map_traffic_layer));

        pickDrawerItem(activity, "Traffic speed");
        assertNull(layerOf(R.string.url_map_traffic_layer));

        pickDrawerItem(activity, "Traffic speed");
        assertNotNull(layerOf(R.string.url_map_traffic_layer));
    }

    @Test
    public void trafficCameraShowsItsSnapshotAndEnlargesIt() throws Exception {
        openMap();
        pickDrawerItem(activity, "Traffic cameras");
        waitFor(() -> overlayWith(3) != null);

        // A map point in map units at a camera marker.
        tap(mapView, new Point(838120, 818410));
        assertTrue(mapView.getCallout().isShowing());
        TextView name = mapView.findViewById(R.id.tv_name);
        assertEquals("Kowloon Bay Road near the depot", name.getText().toString());
        ImageView snapshot = mapView.findViewById(R.id.iv_camera);
        // Waits for a bitmap of height 24, not just any drawable, so only the snapshot fetched
        // from the server ends the wait.
        waitFor(() -> snapshot.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) snapshot.getDrawable()).getBitmap().getHeight() == 24);

        ((View) name.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView enlarged = ShadowDialog.getLatestDialog().findViewById(R.id.tv_name);
        assertEquals("Kowloon Bay Road near the depot", enlarged.getText().toString());
    }

    @Test
    @Config(qualifiers = "zh")
    public void layerNamesFollowTheLocale() throws Exception {
        openMap();
        pickDrawerItem(activity, "交通攝影機");
        waitFor(() -> overlayWith(3) != null);
        tap(mapView, new Point(839480, 819950));
        assertEquals("宏照道東行", ((TextView) mapView.findViewById(R.id.tv_name)).getText().toString());

        // Facility layers are named in Chinese and still show their layer.
        pickDrawerItem(activity, "附近設施 - 道路工程");
        assertNotNull(layerOf(R.string.url_road_works));
    }

    @Test
    public void switchBoxesShowAndTheMapZoomsToThem() throws Exception {
        openMap();
        pickDrawerItem(activity, "Switch boxes");
        waitFor(() -> overlayWith(4) != null);

        // The boxes span x 838560..840040, y 818640..821010: the map shows them all, centred.
        Point centre = mapView.getVisibleArea().getExtent().getCenter();
        // Centre of the span: (838560 + 840040) / 2 = 839300 and (818640 + 821010) / 2 = 819825,
        // each within 1 unit.
        assertEquals(839300, centre.getX(), 1);
        assertEquals(819825, centre.getY(), 1);
        Envelope shown = mapView.getVisibleArea().getExtent();
        assertTrue(shown.getXMin() <= 838560 && shown.getXMax() >= 840040);
        assertTrue(shown.getYMin() <= 818640 && shown.getYMax() >= 821010);
        // Under 4000 units each way, so the map zoomed in to the boxes rather than only containing
        // them.
        assertTrue(shown.getYMax() - shown.getYMin() < 4000 && shown.getXMax() - shown.getXMin() < 4000);
    }

    @Test
    public void roadWorksShowWithTheirDisclaimerAndGuide() {
        openMap();
        View disclaimer = activity.findViewById(R.id.btn_roadworks_disclaimer);
        View guide = activity.findViewById(R.id.btn_roadworks_guide);
        // Hidden until the road works layer is picked.
        assertEquals(View.GONE, disclaimer.getVisibility());

        pickDrawerItem(activity, R.string.faci_type_road_works);
        assertNotNull(layerOf(R.string.url_road_works));
        assertEquals(View.VISIBLE, disclaimer.getVisibility());
        assertEquals(View.VISIBLE, guide.getVisibility());

        disclaimer.performClick();
        RoadworksDisclaimerActivity disclaimerActivity = next(activity, RoadworksDisclaimerActivity.class);
        WebView page = disclaimerActivity.findViewById(R.id.webview);
        // The disclaimer screen loads the URL from the string resource.
        assertEquals(activity.getString(R.string.url_roadworks_disclaimer), shadowOf(page).getLastLoadedUrl());
        assertTrue(page.isShown());

        guide.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoadWorkGuideFragment guideFragment = (RoadWorkGuideFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RoadWorkGuideFragment.FRAGMENT_TAG);
        guideFragment.getView().findViewById(R.id.iv_tutorial).performClick();
        // Reads the intent the tutorial image started; imageid falls back to 0 if the extra is
        // missing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomableImageViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.drawable.air_quality_guide, next.getIntExtra("imageid", 0));
        guideFragment.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After OK and an idle pass, the guide fragment is gone from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(RoadWorkGuideFragment.FRAGMENT_TAG));

        activity.findViewById(R.id.btn_roadworks_disclaimer_close).performClick();
        assertEquals(View.GONE, disclaimer.getVisibility());
        // The close button hides itself along with the disclaimer button.
        assertFalse(activity.findViewById(R.id.btn_roadworks_disclaimer_close).isShown());
    }

    @Test
    public void roadWorksLegendShowsTheLegendPage() {
        // Built with no intent; the legend page comes from the string resource alone.
        RoadworksLegendActivity legend = Robolectric.buildActivity(RoadworksLegendActivity.class).setup().get();
        WebView page = legend.findViewById(R.id.webview);
        assertEquals(legend.getString(R.string.url_roadworks_legend), shadowOf(page).getLastLoadedUrl());
        assertTrue(page.isShown());
    }
}
