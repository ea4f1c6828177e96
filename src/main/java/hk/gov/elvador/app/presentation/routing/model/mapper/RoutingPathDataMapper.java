/*
 * Builds RoutingPathModel objects from routed path entities and from PedestrianRoute objects. For
 * an entity, it formats the distance, copies the instructions, decodes the polyline into projected
 * points and appends the destination when it differs from the last point. It then places each
 * instruction at the midpoint of its interval, which must run after the point list is set because
 * it reads points by index. PedestrianRoute conversion copies only the distance and instructions.
 */
package hk.gov.elvador.app.presentation.routing.model.mapper;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.routing.entity.RoutingPathEntity;
import hk.gov.elvador.app.domain.routing.decoder.PointDecoder;
import hk.gov.elvador.app.presentation.info.model.PedestrianRoute;
import hk.gov.elvador.app.presentation.routing.model.RoutingInstructionModel;
import hk.gov.elvador.app.presentation.routing.model.RoutingPathModel;
import hk.gov.elvador.app.presentation.routing.util.CoordinateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RoutingPathDataMapper {

    public static RoutingPathModel transform(RoutingPathEntity routingPathEntity, Point destinationPoint){
        RoutingPathModel tmp = new RoutingPathModel();
        tmp.setDistance(routingPathEntity.getDistance());
        tmp.setFormattedDistance(formatDistance(routingPathEntity.getDistance()));
        tmp.setRoutingInstructionModelList(RoutingInstructionDataMapper.transformCollection(routingPathEntity.getInstructions()));
        // Time is stored as its plain decimal string, with no unit conversion or formatting.
        tmp.setFormattedTime("" + routingPathEntity.getTime());

        List<Point> pointList = decodeList(routingPathEntity.getPoints()); //HK1980
        // A null destination skips the append and leaves the decoded line as it is.
        if (destinationPoint != null) {
            addDestination(pointList, destinationPoint);
        }
        tmp.setRoutingPointList(pointList);

        // Place each instruction at the midpoint of its interval
        for (int i = 0 ; i < tmp.getRoutingInstructionModelList().size(); i ++) {
            RoutingInstructionModel routingInstructionModel = tmp.getRoutingInstructionModelList().get(i);
            // Interval entries index into the point list, including any appended destination, and
            // an index past the end throws IndexOutOfBoundsException. Example: interval [2,5] with
            // (0,0) at index 2 and (10,4) at index 5 gives the location (5,2).
            Point startPoint = tmp.getRoutingPointList().get(routingInstructionModel.getInterval()[0]);
            Point endPoint = tmp.getRoutingPointList().get(routingInstructionModel.getInterval()[1]);
            routingInstructionModel.setLocation(new Point( (
                    startPoint.getX() + endPoint.getX() )/2,
                    ( startPoint.getY() + endPoint.getY() )/2));
        }

        return tmp;
    }

    public static List<RoutingPathModel> transformList(List<RoutingPathEntity> routingPathEntityList, Point destinationPoint){
        List<RoutingPathModel> list = new ArrayList<>();
        for (RoutingPathEntity tmp: routingPathEntityList){
            list.add(transform(tmp, destinationPoint));
        }
        return list;
    }

    public static List<Point> decodeList(String encoded){
        List<Point> result = new ArrayList<>();
        List<hk.gov.elvador.app.domain.routing.decoder.Point> routingPointList = PointDecoder.decodePolyline(encoded, false);
        for (hk.gov.elvador.app.domain.routing.decoder.Point tmp: routingPointList) {
            // The decoder's Y is passed as the Point's X and its X as the Point's Y, swapping axis
            // order before projecting from WGS84 to HK1980.
            result.add(CoordinateUtil.projectWgs84ToHK1980(new Point(tmp.getY(), tmp.getX())));
        }
        return result;
    }

    public static List<Point> decodeHK1980PointList(String encoded){
        List<Point> result = new ArrayList<>();
        // Uses the HK1980 decoder with flag true and skips projection, but still swaps the
        // decoder's X and Y as decodeList does.
        List<hk.gov.elvador.app.domain.routing.decoder.Point> routingPointList = PointDecoder.decodePolylineInHK1980(encoded, true);
        for (hk.gov.elvador.app.domain.routing.decoder.Point tmp: routingPointList) {
            result.add(new Point(tmp.getY(), tmp.getX()));
        }
        return result;
    }

    private static String formatDistance(double distance){
       // Divides by 1000 and formats with grouping and at most one decimal place, using the
       // default locale's symbols. For example, 12345 gives "12.3" and 1234567 gives "1,234.6".
       DecimalFormat decimalFormat = new DecimalFormat("#,###.#");
       return decimalFormat.format(distance/1000);
    }

    private static void addDestination(List<Point> pointList, Point destinationPoint){
        // Reads the last point, so an empty point list throws IndexOutOfBoundsException. The
        // destination is skipped only when both X and Y exactly equal the last point's.
        Point lastPoint = pointList.get(pointList.size() - 1);
        if (lastPoint.getX() == destinationPoint.getX() && lastPoint.getY() == destinationPoint.getY()){
            //Do nothing
        }else{
            pointList.add(destinationPoint);
        }
    }



    /**
     * Converts each route in order through the single-route overload below.
     */
    public static List<RoutingPathModel> transform(List<PedestrianRoute> pedestrianRoutes){
        List<RoutingPathModel> retList = new ArrayList<>();
        for (PedestrianRoute route : pedestrianRoutes){
            retList.add(transform(route));
        }
        return retList;
    }

    public static RoutingPathModel transform(PedestrianRoute route) {
        RoutingPathModel result = new RoutingPathModel();
        result.setDistance(route.getTotalDistance());
        result.setFormattedDistance(formatDistance(route.getTotalDistance()));
        // Sets no point list or formatted time, so these models carry only distance, formatted
        // distance and the route's own instruction models.
        result.setRoutingInstructionModelList(route.getRoutingInstructionModelList());
        return result;
    }
}
