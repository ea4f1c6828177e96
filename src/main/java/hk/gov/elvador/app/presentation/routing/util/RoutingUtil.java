/*
 * Builds ArcGIS polylines in the HK1980 grid, either from a whole list of points or from an
 * inclusive index range of one.
 */
package hk.gov.elvador.app.presentation.routing.util;

import android.util.Log;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;

public class RoutingUtil {

    public static Polyline createPolylineFrom(List<Point> list) {
        Log.d("(RoutingUtil", "createPolylineFrom():list " + list.toString());
        // HK1980 grid
        PointCollection coordinates = new PointCollection(SpatialReference.create(2326));
        // Points are added as they are, without projection, into a collection tagged with
        // reference 2326.
        for (int i = 0; i < list.size(); i++) {
            coordinates.add(list.get(i));
        }
        return new Polyline(coordinates);
    }

    public static Polyline createPolyline(List<Point> list, int[] range) {
        int startIdx = range[0];
        // range[1] is inclusive, so one is added to get subList's exclusive end, and the result is
        // clamped to the list size; for example, range {2, 9} on a 6-point list gives indexes 2 to
        // 5.
        int endIdx = range[1] + 1;
        if (endIdx >= list.size()) {
            endIdx = list.size();
        }
        List<Point> subList = null;
        if (startIdx < endIdx) {
            subList = list.subList(startIdx, endIdx);
        } else {
            // empty range: repeat the start point instead
            subList = new ArrayList<>();
            // Adding the start point twice gives the polyline two vertices; a startIdx at or past
            // the list size throws IndexOutOfBoundsException here.
            subList.add(list.get(startIdx));
            subList.add(list.get(startIdx));
        }
        return RoutingUtil.createPolylineFrom(subList);
    }
}
