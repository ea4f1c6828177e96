package hk.gov.elvador.app.presentation.routing.util;

import static org.junit.Assert.assertEquals;

import com.esri.arcgisruntime.geometry.Point;

import org.junit.Test;

public class CoordinateUtilTest {

    /** The grid's origin is 22°18'43.68" N 114°10'42.80" E on the HK1980 datum; WGS84 has it 5.5" south and 8.8" east. */
    @Test
    public void gridOriginIsAtItsWgs84Position() {
        Point wgs84 = CoordinateUtil.projectHK1980ToWgs84(new Point(836694.05, 819069.80));
        assertEquals(114.18101, wgs84.getX(), 1e-5);
        assertEquals(22.31060, wgs84.getY(), 1e-5);
        assertEquals(4326, wgs84.getSpatialReference().getWkid());
    }

    @Test
    public void roundTripReturnsTheSameGridPoint() {
        Point wgs84 = CoordinateUtil.projectHK1980ToWgs84(new Point(840512.3, 818230.7));
        Point grid = CoordinateUtil.projectWgs84ToHK1980(wgs84);
        assertEquals(840512.3, grid.getX(), 0.01);
        assertEquals(818230.7, grid.getY(), 0.01);
        assertEquals(2326, grid.getSpatialReference().getWkid());
    }
}
