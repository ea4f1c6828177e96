/*
 * Maps a layer name to the query type used to identify a tapped facility, by comparing it against
 * localized string resources in a fixed order.
 */
package hk.gov.elvador.app.presentation.info.util;

import android.content.Context;
import android.util.Log;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskTypeEnum;

public class FacilityTypeUtils {

    /**
     * layerName must be non-null because equals is called on it. The first matching resource wins,
     * and a name that matches none returns null.
     */
    public static QueryTaskTypeEnum getFacilityIdentifyType(Context context, String layerName) {
        QueryTaskTypeEnum type = null;

        if (layerName.equals(context.getString(R.string.faci_layer_bus))) {
            // Only the bus branch logs the layer name.
            Log.d("FacilityTypeUtils", layerName);
            type = QueryTaskTypeEnum.BUS;
        } else if (layerName.equals(context.getString(R.string.faci_layer_gmb))) {
            type = QueryTaskTypeEnum.MINI_BUS;
        } else if (layerName.equals(context.getString(R.string.faci_layer_xht))) {
            type = QueryTaskTypeEnum.CROSS_HARBOUR_TAXI;
        } else if (layerName.equals(context.getString(R.string.faci_layer_lp))) {
            type = QueryTaskTypeEnum.LAMP_POST;
        } else if (layerName.equals(context.getString(R.string.faci_layer_ovt))) {
            type = QueryTaskTypeEnum.TREE;
        } else if (layerName.equals(context.getString(R.string.faci_layer_fh))) {
            type = QueryTaskTypeEnum.FIRE_HYDRANT;
        } else if (layerName.equals(context.getString(R.string.faci_layer_ferry))) {
            type = QueryTaskTypeEnum.FERRY_PIER;
        } else if (layerName.equals(context.getString(R.string.faci_type_road_works))) {
            type = QueryTaskTypeEnum.ROAD_WORKS;
        }

        return type;
    }
}
