/*
 * Builds map-layer descriptors from parallel resource arrays of layer ids, display names and
 * icons, matched by index. It also works out the order of the user's facility layers from saved
 * preferences. getSavedList builds the facility map first. It then follows the saved id order, or,
 * when nothing is saved, keeps the resource order minus any entry the traffic list contains.
 */
package hk.gov.elvador.app.presentation.info.util;

import android.content.Context;
import android.content.res.TypedArray;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.model.FacilityLayerData;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FacilityLayerDataHelper {

    /**
     * Keys are the layer id strings, and the LinkedHashMap keeps resource order. A repeated id
     * replaces the earlier value but keeps the first position. The name array must be at least as
     * long as the id array, or indexing throws ArrayIndexOutOfBoundsException.
     */
    public static Map<String, FacilityLayerData> getFacilityLayerDataMap(Context context) {
        Map<String, FacilityLayerData> facilityLayerDataLinkedHashMap = new LinkedHashMap<>();
        String[] mapFacilityLayer = context.getResources().getStringArray(R.array.const_map_layer_facility);
        String[] mapFacilityLayerName = context.getResources().getStringArray(R.array.map_layer_name_facility);
        TypedArray icons = context.getResources().obtainTypedArray(R.array.menu_facility_icons);
        for (int i = 0; i < mapFacilityLayer.length; i++) {
            // A missing icon entry gives resource id 0, the default passed to getResourceId.
            FacilityLayerData facilityLayerData = new FacilityLayerData(i, mapFacilityLayerName[i], mapFacilityLayer[i], icons.getResourceId(i, 0));
            facilityLayerDataLinkedHashMap.put(mapFacilityLayer[i], facilityLayerData);
        }
        // The TypedArray is recycled only after every icon id has been read; nothing reads it
        // after this.
        icons.recycle();
        return facilityLayerDataLinkedHashMap;
    }

    /**
     * Same build as getFacilityLayerDataMap but for traffic layers, returned as a list in
     * resource order.
     */
    public static List<FacilityLayerData> getTrafficLayerDataList(Context context) {
        List<FacilityLayerData> trafficLayerDataList = new ArrayList<>();
        String[] mapTrafficLayer = context.getResources().getStringArray(R.array.const_map_layer_traffic);
        String[] mapTrafficLayerName = context.getResources().getStringArray(R.array.map_layer_name_traffic);
        TypedArray icons = context.getResources().obtainTypedArray(R.array.menu_traffic_icons);
        for (int i = 0; i < mapTrafficLayer.length; i++) {
            FacilityLayerData facilityLayerData = new FacilityLayerData(i, mapTrafficLayerName[i], mapTrafficLayer[i], icons.getResourceId(i, 0));
            trafficLayerDataList.add(facilityLayerData);
        }
        icons.recycle();
        return trafficLayerDataList;
    }

    /**
     * Returns the layer names in list order; for example, a two-item list gives a two-element
     * array of their getLayerName values. An empty list gives an empty array.
     */
    public static String[] convertFrom(List<FacilityLayerData> FacilityLayerDataList) {
        String[] results = new String[FacilityLayerDataList.size()];
        for (int i = 0; i < FacilityLayerDataList.size(); i++) {
            results[i] = FacilityLayerDataList.get(i).getLayerName();
        }
        return results;
    }

    /**
     * Saved ids that are not in the map are dropped, and a repeated saved id adds the same layer
     * twice. Map layers missing from the saved array are not appended.
     */
    public static List<FacilityLayerData> getSavedList(Context context) {
        List<FacilityLayerData> ordered = new ArrayList<>();
        Map<String, FacilityLayerData> dataMap = getFacilityLayerDataMap(context);
        String[] saved = PrefsWrapper.getInstance(context).getFacilityLayersOrdering();
        if (saved != null) {
            for (String idStr : saved) {
                FacilityLayerData data = dataMap.get(idStr);
                if (data != null) {
                    ordered.add(data);
                }
            }
        }
        else {
            // With no saved ordering, each facility layer is kept in resource order unless the
            // traffic list contains it, which the list decides by equals.
            List<FacilityLayerData> traffic = getTrafficLayerDataList(context);
            for (FacilityLayerData data : dataMap.values()) {
                if (!traffic.contains(data)) {
                    ordered.add(data);
                }
            }
        }
        return ordered;
    }
}
