/*
 * Wraps a routing result entity's paths in a RoutingResultModel and passes the destination point
 * down to each path conversion.
 */
package hk.gov.elvador.app.presentation.routing.model.mapper;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.routing.entity.RoutingResultEntity;
import hk.gov.elvador.app.presentation.routing.model.RoutingResultModel;

public class RoutingResultDataMapper {
    public static RoutingResultModel transform(RoutingResultEntity routingResultEntity, Point destinationPoint){
        RoutingResultModel routingResultModel = new RoutingResultModel();
        // A null paths list gives a model whose list is null rather than empty, so callers need to
        // check for null.
        routingResultModel.setRoutingPathModelList(routingResultEntity.getPaths() != null? RoutingPathDataMapper.transformList(routingResultEntity.getPaths(), destinationPoint) : null);
        return routingResultModel;
    }
}
