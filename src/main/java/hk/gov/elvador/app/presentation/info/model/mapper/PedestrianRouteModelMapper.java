/*
 * Builds PedestrianRoute models from a routing response. Each path's encoded points are decoded to
 * HK1980 points and split into covered and uncovered stretches from its sheltered information.
 * Each path is also paired with direction instructions that index into the same decoded point
 * list. The same input points are attached to every route.
 */
package hk.gov.elvador.app.presentation.info.model.mapper;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.PedestrianRouteEntity;
import hk.gov.elvador.app.presentation.info.model.PedestrianRoute;
import hk.gov.elvador.app.presentation.routing.model.RoutingInstructionModel;
import hk.gov.elvador.app.presentation.routing.model.mapper.RoutingPathDataMapper;

import java.util.ArrayList;
import java.util.List;

public class PedestrianRouteModelMapper {

    public static List<PedestrianRoute> transform(PedestrianRouteEntity resultEntity, List<Point> inputPointList, boolean isChinese) {
        List<PedestrianRoute> routes = new ArrayList<>();
        // Paths are read from last to first, so the returned list reverses the entity order; for
        // example, paths [A, B, C] give [C, B, A].
        for (int i = resultEntity.getPaths().length - 1; i >=0; i--) {
            routes.add(transformRoute(resultEntity.getPaths()[i], inputPointList, isChinese));
        }
        return routes;
    }

    private static PedestrianRoute transformRoute(PedestrianRouteEntity.Path pathEntity, List<Point> inputPointList, boolean isChinese) {
        PedestrianRoute pedestrianRoute = new PedestrianRoute();
        // This decoded list is shared by the sheltered intervals and the instruction locations
        // below, and both index into it.
        List<Point> routePointList = RoutingPathDataMapper.decodeHK1980PointList(pathEntity.getPoints());

        pedestrianRoute.setTotalDistance(pathEntity.getDistance());

        List<PedestrianRoute.RoutePathDetail> routePointList2 = new ArrayList<>();

        if (pathEntity.getShelteredInformation() != null) {
            for (PedestrianRouteEntity.ShelteredInformation info : pathEntity.getShelteredInformation()) {
                PedestrianRoute.RoutePathDetail routePathDetail = new PedestrianRoute.RoutePathDetail();
                routePathDetail.setWeatherProof(info.getCovered().equals("covered"));
                // Each interval is an inclusive pair of point indexes, hence the + 1 for subList's
                // exclusive end; for example, interval [2, 5] gives points 2 to 5. The sub-list is
                // a view on routePointList, not a copy.
                routePathDetail.setPointList(routePointList.subList(info.getInterval()[0], info.getInterval()[1] + 1));
                routePointList2.add(routePathDetail);
            }
        } else {
            PedestrianRoute.RoutePathDetail routePathDetail = new PedestrianRoute.RoutePathDetail();
            routePathDetail.setWeatherProof(false);
            routePathDetail.setPointList(routePointList);
            routePointList2.add(routePathDetail);
        }
        pedestrianRoute.setRoutePointList(routePointList2);
        pedestrianRoute.setRoutingInstructionModelList(transformDirection(pathEntity.getInstructions(), routePointList, isChinese));
        pedestrianRoute.setInputPointList(inputPointList);
        return pedestrianRoute;
    }

    /**
     * Text index 0 is used for Chinese and 1 for English. The location is the route point at the
     * start of the instruction's interval, so that index must lie within the decoded list.
     */
    public static RoutingInstructionModel transform(PedestrianRouteEntity.Instruction instructionEntity, List<Point> routePathPoints, boolean isChinese) {
        RoutingInstructionModel routingInstructionModel = new RoutingInstructionModel();
        routingInstructionModel.setText(isChinese ? instructionEntity.getText()[0] : instructionEntity.getText()[1]);
        routingInstructionModel.setLocation(routePathPoints.get(instructionEntity.getInterval()[0]));
        routingInstructionModel.setSign(instructionEntity.getSign());
        routingInstructionModel.setDistance(instructionEntity.getDistance());
        return routingInstructionModel;
    }

    /**
     * Keeps instruction order, passing the same route point list to every instruction.
     */
    public static List<RoutingInstructionModel> transformDirection(PedestrianRouteEntity.Instruction[] instructionEntities, List<Point> routePointList, boolean isChinese) {
        List<RoutingInstructionModel> instructionModels = new ArrayList<>();
        for (PedestrianRouteEntity.Instruction instructionEntity : instructionEntities) {
            instructionModels.add(transform(instructionEntity, routePointList, isChinese));
        }
        return instructionModels;
    }
}
