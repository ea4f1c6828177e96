/*
 * Robolectric tests of the two car-park formatters. Each is fed entities parsed from inline JSON
 * by the app's mappers, and the rows of views it builds are read back. CarParkVacancyFormatter is
 * checked for row order, number grouping, skipped types and price-tag views. CarParkRuleFormatter
 * is checked for charge tables, unloading rows and null input. texts flattens each returned row to
 * its TextView strings joined by "|", so one string comparison covers a whole row.
 */
package hk.gov.elvador.app.presentation.info.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.CarParkListResult;
import hk.gov.elvador.app.data.info.entity.CarParkVacancyResult;
import hk.gov.elvador.app.data.info.entity.mapper.CarParkVacancyEntityJsonMapper;
import hk.gov.elvador.app.data.info.entity.mapper.LanvalixCarParkInfoEntityJsonMapper;
import hk.gov.elvador.app.presentation.info.model.VehicleType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vacancy rows of the car-park sheet, per preferred vehicle type, and the charge rules' rows. */
@RunWith(RobolectricTestRunner.class)
public class CarParkFormattersTest {

    /**
     * The Robolectric application supplies the resources, string lookups and default shared
     * preferences used below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void vacancyRowsLeadWithPreferredVehicleAndSkipTypesWithoutSpaces() throws Exception {
        // The preference is set to "hgv" with commit(), which writes before it returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_vehicle_type), "hgv").commit();
        // Only the first vacancy result is used. Private car has 1234 free and EV 2; HGV has 3
        // free and EV 1; coach has 5.
        CarParkVacancyResult vacancy = new CarParkVacancyEntityJsonMapper().transform("{\"results\":[{\"_id\":7,"
                + "\"privateCar\":{\"vacancy\":1234,\"vacancyEV\":2},\"HGV\":{\"vacancy\":3,\"vacancyEV\":1},"
                + "\"coach\":{\"vacancy\":5}}]}").get(0);
        CarParkListResult list = new LanvalixCarParkInfoEntityJsonMapper().transform("{\"results\":{\"_id\":7,"
                + "\"privateCar\":{\"space\":2000,\"spaceEV\":0},\"HGV\":{\"space\":10,\"spaceEV\":4,\"spaceDIS\":0}}}");

        CarParkVacancyFormatter formatter = new CarParkVacancyFormatter(context);
        List<String> rows = texts(formatter.getVacancyRows(VehicleType.HEAVY_GOODS, vacancy, list));

        // The expected order puts the passed type first, with its EV row right after, then private
        // car. Private car's numbers are grouped (1234 becomes 1,234), and no EV row appears for
        // it, its spaceEV being 0.
        assertEquals("Heavy goods vehicle|3|10", rows.get(0));
        assertEquals("EV charging|1|4", rows.get(1));
        assertEquals("Private car|1,234|2,000", rows.get(2));
        // Coach has a vacancy but no spaces listed: no row. The last row tells the upload age.
        assertEquals(4, rows.size());
        assertTrue(rows.get(3).startsWith("Updated"));
        // Two price-tag image views, matching the two vehicle rows; the first is tagged with the
        // preferred type.
        assertEquals(2, formatter.getPriceTagImageViews().size());
        assertEquals(VehicleType.HEAVY_GOODS, formatter.getPriceTagImageViews().get(0).getTag());
        // A null vacancy result is expected to give no rows at all, not even the update row.
        assertTrue(texts(new CarParkVacancyFormatter(context).getVacancyRows(VehicleType.PRIVATE_CAR, null, list)).isEmpty());
    }

    @Test
    public void chargeRulesShowThresholdsPeriodsAndValidity() throws Exception {
        // The JSON holds one hourly charge with weekdays and thresholds, one half-hourly charge
        // with two ranges, and a night park valid into the following day. It also holds a monthly
        // park and two unloading charges, one of them with an empty remark.
        CarParkListResult list = new LanvalixCarParkInfoEntityJsonMapper().transform("{\"results\":{\"privateCar\":{"
                + "\"hourlyCharges\":[{\"type\":\"hourly\",\"weekdays\":[\"MON\",\"TUE\",\"WED\",\"THU\",\"FRI\"],"
                + "\"excludePublicHoliday\":true,\"periodStart\":\"08:00\",\"periodEnd\":\"20:00\",\"price\":20,"
                + "\"usageMinimum\":1.5,\"usageThresholds\":[{\"hours\":1,\"price\":15},{\"hours\":2,\"price\":18}]},"
                + "{\"type\":\"half-hourly\",\"price\":12.5,\"ranges\":[{\"weekdays\":[\"SAT\",\"SUN\",\"PH\"]},"
                + "{\"weekdays\":[\"MON\",\"TUE\"],\"periodStart\":\"22:00\",\"periodEnd\":\"06:00\"}]}],"
                + "\"dayNightParks\":[{\"type\":\"night-park\",\"weekdays\":[\"SUN\",\"PH\"],\"price\":80,"
                + "\"validUntil\":\"following-day\",\"validUntilEnd\":\"10:00\"}],"
                + "\"monthlyCharges\":[{\"type\":\"monthly-park\",\"price\":3800,\"covered\":\"covered\",\"reserved\":\"reserved\"}],"
                + "\"unloadings\":[{\"type\":\"hourly\",\"price\":10,\"remark\":\"Up to 1 hour\"},"
                + "{\"type\":\"hourly\",\"price\":12,\"remark\":\"\"}]}}}");
        CarParkRuleFormatter formatter = new CarParkRuleFormatter(context);

        List<String> hourly = texts(formatter.formatCarParkRuleTableLayout(list.getPrivateCar().getHourlyCharges()));
        // Row 0 is the header. The period row fills only its first cell, so it ends in "|"
        // followed by an empty price.
        assertEquals("Hourly|Price", hourly.get(0));
        assertEquals("Mon – Fri(except public holidays) [08:00 - 20:00]|", hourly.get(1));
        // The thresholds (1 h at 15, 2 h at 18) and the base price 20 are expected as these three
        // labelled rows.
        assertEquals("First 1 hour(s)|$15", hourly.get(2));
        assertEquals("1 to 3 hour(s)|$18", hourly.get(3));
        assertEquals("After 3 hour(s)|$20", hourly.get(4));
        assertEquals("Minimum 1.5 hour(s)", hourly.get(5).trim());
        // Row 6, between the two charge types, is not checked; the half-hourly block starts with
        // its own header at 7.
        assertEquals("Half-hourly|Price", hourly.get(7));
        // Both ranges of one charge share a cell, joined by a newline, and the second keeps its
        // own period. The price 12.5 keeps its decimal.
        assertEquals("Sat, Sun and public holidays\nMon, Tue [22:00 - 06:00]|$12.5 / half hour", hourly.get(8));

        List<String> night = texts(formatter.formatCarParkRuleTableLayout(list.getPrivateCar().getDayNightParks()));
        // Row 0 is the header; validUntil "following-day" with validUntilEnd 10:00 is expected as
        // the trailing clause.
        assertEquals("Sun and public holidays, valid until 10:00 the following day|$80", night.get(1));
        List<String> monthly = texts(formatter.formatCarParkRuleTableLayout(list.getPrivateCar().getMonthlyCharges()));
        // A monthly charge without weekdays is expected to read All days; its covered and reserved
        // flags get a row of their own.
        assertEquals("All days|$3800", monthly.get(1));
        assertEquals("Covered, Reserved", monthly.get(2).trim());
        List<String> unloading = texts(formatter.formatCarParkUnloadings(list.getPrivateCar().getUnloadings()));
        assertEquals("Loading / unloading|Price", unloading.get(0));
        assertEquals("Hourly|$10", unloading.get(1));
        assertEquals("Up to 1 hour", unloading.get(2));
        // An empty remark adds no row.
        assertEquals("Hourly|$12", unloading.get(4));
        assertEquals(6, unloading.size());
        // A null list is expected to give an empty list of views rather than throw.
        assertFalse(texts(formatter.formatCarParkRuleTableLayout(null)).iterator().hasNext());
    }

    /** Each view's texts joined by "|"; separators give "". */
    private static List<String> texts(List<? extends View> views) {
        // One string per view, in the list's order; cells follow depth-first child order within
        // each view.
        List<String> rows = new ArrayList<>();
        for (View view : views) {
            List<String> cells = new ArrayList<>();
            collect(view, cells);
            rows.add(String.join("|", cells));
        }
        return rows;
    }

    private static void collect(View view, List<String> cells) {
        // TextView is tested before ViewGroup. Other views add no cell, so a view with no text at
        // all yields an empty row string.
        if (view instanceof TextView) {
            cells.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }
}
