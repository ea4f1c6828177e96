/*
 * Checks CarParkSearcher's nearest-car-park search on four synthetic car parks whose entrances sit
 * at fixed offsets from one origin. The carPark helper gives each car park entrances only, with
 * empty lists for its other points, so the expected distances are measured to entrances.
 */
package hk.gov.elvador.app.presentation.info.util;

import static org.junit.Assert.assertEquals;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

import hk.gov.elvador.app.presentation.info.model.CarParkInOut;
import hk.gov.elvador.app.presentation.info.model.CarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.SearchCarParkViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarParkSearcherTest {

    /**
     * Search origin; every entrance is placed relative to it, in the same spatial reference as the
     * query point.
     */
    private static final double X = 836000;
    private static final double Y = 819000;

    /** Entrances at the given offsets (metres east, north) from the search origin; no exits. */
    private static CarParkViewModel carPark(String name, double... offsets) {
        // offsets holds x, y pairs, so half its length is the entrance count; integer division
        // drops an odd trailing value.
        Point[] entrances = new Point[offsets.length / 2];
        for (int i = 0; i < entrances.length; i++) {
            entrances[i] = new Point(X + offsets[2 * i], Y + offsets[2 * i + 1], SpatialReference.create(2326));
        }
        CarParkViewModel carPark = new CarParkViewModel();
        carPark.setName(name);
        // The entrances fill the third of the four lists CarParkInOut takes; the other three are
        // empty.
        carPark.setCarParkInOut(new CarParkInOut(Collections.emptyList(), Collections.emptyList(),
                Arrays.asList(entrances), Collections.emptyList()));
        return carPark;
    }

    @Test
    public void keepsCarParksWithin500mNearestFirstByTheirNearestEntrance() {
        // Distances from the origin: "two entrances" has 400 and 300, so its nearest is 300. "too
        // far" is 520 and "near the edge" is 480. "nearest" at (60, 80) is 100 by Pythagoras.
        List<CarParkViewModel> all = Arrays.asList(
                carPark("two entrances", 400, 0, 0, 300),
                carPark("too far", 0, -520),
                carPark("near the edge", -480, 0),
                carPark("nearest", 60, 80));

        // A limit of 500 leaves out the car park at 520 and keeps the one at 480.
        List<SearchCarParkViewModel> found = new CarParkSearcher(all, SpatialReference.create(2326), null)
                .searchNearestCarPark(new Point(X, Y), true, 500);

        assertEquals(3, found.size());
        assertEquals("nearest", found.get(0).getName());
        assertEquals(100, found.get(0).getDistance(), 0.5);
        assertEquals("two entrances", found.get(1).getName());
        assertEquals(300, found.get(1).getDistance(), 0.5);
        // The routing location is expected to be the nearest entrance (0, 300), not the first one
        // listed (400, 0).
        assertEquals(new Point(X, Y + 300, SpatialReference.create(2326)), found.get(1).getLocationForRouting());
        assertEquals("near the edge", found.get(2).getName());
        assertEquals(480, found.get(2).getDistance(), 0.5);
    }
}
