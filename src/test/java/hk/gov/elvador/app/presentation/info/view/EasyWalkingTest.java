package hk.gov.elvador.app.presentation.info.view;

import static hk.gov.elvador.app.presentation.info.view.FacilityLayerTest.markers;
import static hk.gov.elvador.app.presentation.info.view.FacilityLayerTest.pickDrawerItem;
import static hk.gov.elvador.app.presentation.info.view.FacilityLayerTest.tap;
import static hk.gov.elvador.app.presentation.info.view.FacilityLayerTest.text;
import static hk.gov.elvador.app.presentation.info.view.FacilityLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.layers.RasterLayer;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.wke.myke.WKE_DetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Easy Walking: walking routes with their options, the points-of-interest layer and the tour. */
@RunWith(RobolectricTestRunner.class)
public class EasyWalkingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @Test
    public void walkingRouteFromHomeTileWithOptionsAndAirQuality() throws Exception {
        InfoMapActivity activity = openFromHome(R.id.iv_home_walkable);
        MapView mapView = activity.findViewById(R.id.map);
        mapView.setViewpointCenterAsync(new Point(840400, 818700), 10000);
        pick(mapView, new Point(840620, 818930), R.id.btn_set_origin);
        pick(mapView, new Point(840170, 818480), R.id.btn_set_destination);
        waitFor(() -> routes(mapView).size() == 1);

        // The plain route goes west, then south; 900 m take 10 minutes.
        assertTrue(passesBy(routes(mapView).get(0), new Point(840170, 818930)));
        assertEquals("10 min", text(activity, R.id.tv_route1));
        RecyclerView instructions = activity.findViewById(R.id.rv_instruction);
        layOut(instructions);
        assertTrue(text(instructions.getChildAt(0), R.id.tv_instruction).matches("Head west for 4[45]\\d m"));
        assertTrue(text(instructions.getChildAt(1), R.id.tv_instruction).matches("Turn left and walk south for 4[45]\\d m"));
        assertTrue(text(instructions.getChildAt(1), R.id.tv_distance).matches("4[45]\\d\\.\\d m"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fam_pedestrian_option).getVisibility());

        // Covered: the covered way comes first, the plain one second; the old route is gone.
        activity.findViewById(R.id.fab_covered).performClick();
        waitFor(() -> routes(mapView).size() == 2);
        assertTrue(passesBy(routes(mapView).get(0), new Point(840620, 818480)));
        assertTrue(passesBy(routes(mapView).get(1), new Point(840170, 818930)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_route2).getVisibility());

        // Air quality: the raster under everything and its legend, then off again.
        activity.findViewById(R.id.fab_air_quality).performClick();
        assertTrue(mapView.getMap().getOperationalLayers().get(0) instanceof RasterLayer);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_air_quality).getVisibility());
        activity.findViewById(R.id.fab_air_quality).performClick();
        assertFalse(mapView.getMap().getOperationalLayers().stream().anyMatch(layer -> layer instanceof RasterLayer));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_air_quality).getVisibility());
    }

    // --- helpers

    private static InfoMapActivity openFromHome(int tile) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tile).performClick();
        return open(InfoMapActivity.class, shadowOf(home).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap on the map, then the callout's button. */
    private static void pick(MapView mapView, Point point, int button) {
        tap(mapView, point);
        mapView.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The route lines on the map, in drawing order. */
    private static List<Polyline> routes(MapView mapView) {
        List<Polyline> routes = new ArrayList<>();
        for (GraphicsOverlay overlay : mapView.getGraphicsOverlays()) {
            for (Graphic graphic : overlay.getGraphics()) {
                if (graphic.getGeometry() instanceof Polyline) {
                    routes.add((Polyline) graphic.getGeometry());
                }
            }
        }
        return routes;
    }

    /** Whether the line turns or stops within 10 m of the point. */
    private static boolean passesBy(Polyline line, Point point) {
        for (JsonElement xy : JsonParser.parseString(line.toJson()).getAsJsonObject().getAsJsonArray("paths").get(0).getAsJsonArray()) {
            if (Math.hypot(xy.getAsJsonArray().get(0).getAsDouble() - point.getX(), xy.getAsJsonArray().get(1).getAsDouble() - point.getY()) < 10) {
                return true;
            }
        }
        return false;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, 2000);
    }
}
