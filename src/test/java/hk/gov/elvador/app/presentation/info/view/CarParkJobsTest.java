/*
 * Robolectric tests that open the parking map from home's routing tile against the stub server.
 * They cover the five car-park markers, vacancy merged from the server's feeds, the re-query of
 * stale vacancy when panning, and the detail bottom sheet opened from a marker's callout.
 * openParkingMap waits until the car-park overlay holds five graphics, so each test starts from a
 * loaded map. carParkOverlay finds that overlay by its PARKING_ID attribute. presenter reads the
 * map fragment's carParkPresenter field to reach the car-park models behind the markers. rowText
 * and collect flatten table rows to space-separated text.
 */
package hk.gov.elvador.app.presentation.info.view;

import static hk.gov.elvador.app.Screens.next;
import static hk.gov.elvador.app.Screens.tap;
import static hk.gov.elvador.app.Screens.text;
import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.Screens;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.info.model.CarParkViewModel;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Home's parking tile opens the map with the car parks and their live vacancy; a marker opens its details. */
@RunWith(RobolectricTestRunner.class)
public class CarParkJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class; no test here stops it.
        StubServer.start(8089);
    }

    @After
    public void leaveApp() {
        Screens.leaveApp();
    }

    @Test
    public void parkingTileShowsCarParksWithMergedVacancyRefreshedWhenExpired() {
        InfoMapActivity activity = openParkingMap();
        List<CarParkViewModel> carParks = presenter(activity).getAllCarParks();
        GraphicsOverlay overlay = carParkOverlay(activity);
        assertEquals(5, overlay.getGraphics().size());
        CarParkViewModel plaza = carParks.get(0);
        CarParkViewModel harbourside = carParks.get(1);
        // Vacancy arrives after the markers, so the test waits until the first and third car parks
        // have it.
        waitFor(() -> plaza.getVacancyResult() != null && carParks.get(2).getVacancyResult() != null);

        // Id 50 is P631 of the second feed: its private-car vacancy comes from there, the rest stays.
        assertEquals(42, plaza.getVacancyResult().getPrivateCar().getVacancy());
        assertEquals(3, plaza.getVacancyResult().getPrivateCar().getVacancyEV());
        assertEquals(4, plaza.getVacancyResult().getLightGoodsVehicle().getVacancy());
        assertEquals(1, plaza.getVacancyResult().getCoach().getVacancy());
        assertEquals(9, harbourside.getVacancyResult().getPrivateCar().getVacancy());
        assertEquals(6, harbourside.getVacancyResult().getMotorCycle().getVacancy());
        assertEquals(7, carParks.get(2).getVacancyResult().getLightGoodsVehicle().getVacancy());
        // The fourth car park is expected to be marked closed rather than given vacancy numbers.
        assertTrue(carParks.get(3).getVacancyResult().isClosed());
        // Refreshed markers are raised, the first one too; the car park with no live data is not.
        assertEquals(1, overlay.getGraphics().get(plaza.getGraphicId()).getZIndex());
        assertEquals(0, overlay.getGraphics().get(4).getZIndex());

        // Panning asks again only for the car parks whose vacancy is more than four minutes old.
        Date fiveMinutesAgo = new Date(System.currentTimeMillis() - 5 * 60000);
        Date threeMinutesAgo = new Date(System.currentTimeMillis() - 3 * 60000);
        // Each model gets both dates, so age alone decides. Five minutes is past the four-minute
        // limit; three is within it.
        plaza.setLastVacancyModifiedDate(fiveMinutesAgo);
        plaza.setLastQueryDate(fiveMinutesAgo);
        harbourside.setLastVacancyModifiedDate(threeMinutesAgo);
        harbourside.setLastQueryDate(threeMinutesAgo);
        MapView mapView = activity.findViewById(R.id.map);
        // Re-centring at the same scale is the pan. Plaza's modified date moving past five minutes
        // ago shows it was refreshed. Harbourside's unchanged date shows it was not asked again.
        mapView.setViewpointCenterAsync(plaza.getLocation(), mapView.getMapScale());
        waitFor(() -> plaza.getLastVacancyModifiedDate().after(fiveMinutesAgo));
        assertEquals(threeMinutesAgo, harbourside.getLastVacancyModifiedDate());

        // Walking mode takes the car-park overlay off the map.
        activity.findViewById(R.id.tv_pedestrian_search).performClick();
        // Idling runs the work posted by the click before the overlay list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mapView.getGraphicsOverlays().contains(overlay));
    }

    @Test
    public void markerDetailOpensCarParkSheetAndCloseHidesIt() {
        InfoMapActivity activity = openParkingMap();
        // Index 2 is the car park with no private-car block in the stub data.
        CarParkViewModel lorryPark = presenter(activity).getAllCarParks().get(2);
        waitFor(() -> lorryPark.getVacancyResult() != null);

        MapView mapView = activity.findViewById(R.id.map);
        // Centred on the car park at scale 5000, so the tap at its location meets its marker.
        mapView.setViewpointCenterAsync(lorryPark.getLocation(), 5000);
        tap(mapView, lorryPark.getLocation());
        // The detail button is part of the callout shown on the MapView, so it is looked up from
        // there; null means the tap missed.
        View detail = mapView.findViewById(R.id.btn_detail);
        assertNotNull(detail);
        detail.performClick();

        View sheet = activity.findViewById(R.id.bottom_sheet);
        // The sheet fills in asynchronously; the test waits until the height limit reads 4.5
        // before checking the other fields.
        waitFor(() -> "4.5".contentEquals(text(sheet, R.id.tv_parking_info_height_limit)));
        assertEquals("Wai Yip Street Lorry Park", text(sheet, R.id.tv_name));
        assertEquals("150 Wai Yip Street, Kwun Tong", text(sheet, R.id.tv_parking_info_address));
        assertTrue(text(sheet, R.id.tv_parking_info_opening_hour).contains("07:00"));
        // No private-car block: light goods (7 free of 40) lead, its charges are shown.
        TableLayout vacancy = sheet.findViewById(R.id.tl_vacancy);
        assertTrue(rowText(vacancy, 1).startsWith("Light goods vehicle 7 40"));
        // -1 reads every row of the price table into one string. The string also serves as the
        // assertion message, so a failure prints what was shown.
        String prices = rowText(sheet.findViewById(R.id.tl_price), -1);
        assertTrue(prices, prices.contains("First 1 hour(s) $15") && prices.contains("After 3 hour(s) $20"));
        assertTrue(prices, prices.contains("$10 / half hour"));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());

        // The close icon is expected to hide the sheet, not just collapse it.
        sheet.findViewById(R.id.closeiv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet).getState());
    }

    private static InfoMapActivity openParkingMap() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idled before the tile click so home's start-up work posted to the main looper is done.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_home_routing).performClick();
        InfoMapActivity activity = next(home, InfoMapActivity.class);
        // Five graphics is the count the stub data gives; waiting for it keeps tests from reading
        // a half-filled overlay.
        waitFor(() -> carParkOverlay(activity) != null && carParkOverlay(activity).getGraphics().size() == 5);
        return activity;
    }

    private static hk.gov.elvador.app.presentation.info.presenter.CarParkPresenter presenter(InfoMapActivity activity) {
        // Reads the field directly, so the models returned are the ones the map and the vacancy
        // updates work on, and changes to their dates take effect.
        return ((InfoMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_info_map)).carParkPresenter;
    }

    /** The overlay whose graphics are car parks. */
    private static GraphicsOverlay carParkOverlay(InfoMapActivity activity) {
        MapView mapView = activity.findViewById(R.id.map);
        for (GraphicsOverlay overlay : mapView.getGraphicsOverlays()) {
            List<Graphic> graphics = overlay.getGraphics();
            // Only the first graphic is checked for PARKING_ID, and empty overlays are skipped.
            // null means no overlay holds car parks yet, which the wait in openParkingMap allows
            // for.
            if (!graphics.isEmpty() && graphics.get(0).getAttributes().containsKey("PARKING_ID")) {
                return overlay;
            }
        }
        return null;
    }

    /** The texts of one row of the table (every row when index is -1), joined by spaces. */
    private static String rowText(TableLayout table, int index) {
        StringBuilder sb = new StringBuilder();
        // Index -1 loops from 0 to childCount; any other index loops over that one row. An index
        // past the last row gets null from getChildAt, which collect ignores, giving empty text.
        for (int i = index < 0 ? 0 : index; i < (index < 0 ? table.getChildCount() : index + 1); i++) {
            collect(table.getChildAt(i), sb);
        }
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            // Every text gets a trailing space; rowText trims the last one.
            sb.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
