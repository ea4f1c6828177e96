/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.arcgisservices;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A map service's description, read from its root JSON (`<service url>?f=json`). */
public class ArcGISMapServiceInfo {

    private final List<MapServiceLayerIdInfo> layerInfos;

    private ArcGISMapServiceInfo(List<MapServiceLayerIdInfo> layerInfos) {
        this.layerInfos = layerInfos;
    }

    /** Null when the text is no service description (a failed download gives ""). */
    public static ArcGISMapServiceInfo fromJson(String json) {
        try {
            JSONArray layers = new JSONObject(json).getJSONArray("layers");
            List<MapServiceLayerIdInfo> infos = new ArrayList<>();
            for (int i = 0; i < layers.length(); i++) {
                JSONObject layer = layers.getJSONObject(i);
                infos.add(new MapServiceLayerIdInfo(layer.getLong("id"), layer.getString("name")));
            }
            return new ArcGISMapServiceInfo(infos);
        } catch (JSONException e) {
            return null;
        }
    }

    public List<MapServiceLayerIdInfo> getLayerInfos() {
        return layerInfos;
    }
}
