/*
 * Copies routing instruction entities field by field into presentation models, one at a time or
 * for a whole array. RoutingPathDataMapper later uses each copied interval as two indexes into the
 * path's point list to place the instruction.
 */
package hk.gov.elvador.app.presentation.routing.model.mapper;

import hk.gov.elvador.app.data.routing.entity.RoutingInstructionEntity;
import hk.gov.elvador.app.presentation.routing.model.RoutingInstructionModel;

import java.util.ArrayList;
import java.util.List;

public class RoutingInstructionDataMapper {
    public static RoutingInstructionModel transform(RoutingInstructionEntity routingInstructionEntity){
        RoutingInstructionModel tmp = new RoutingInstructionModel();
        tmp.setDistance(routingInstructionEntity.getDistance());
        tmp.setInterval(routingInstructionEntity.getInterval());
        tmp.setSign(routingInstructionEntity.getSign());
        tmp.setText(routingInstructionEntity.getText());
        tmp.setTime(routingInstructionEntity.getTime());
        return tmp;
    }

    /**
     * Keeps the array order so each model lines up with the same entity. A null array throws
     * NullPointerException, and an empty one gives an empty list.
     */
    public static List<RoutingInstructionModel> transformCollection(RoutingInstructionEntity[] routingInstructionEntities){
        List<RoutingInstructionModel> list = new ArrayList<>();
        for (RoutingInstructionEntity routingInstructionEntity : routingInstructionEntities){
            list.add(transform(routingInstructionEntity));
        }
        return list;
    }
}
