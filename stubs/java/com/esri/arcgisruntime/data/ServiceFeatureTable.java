/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.concurrent.ListenableFutureTask;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A feature layer of a feature or map service, queried through its REST "query" operation. */
public class ServiceFeatureTable {

    public enum QueryFeatureFields {
        LOAD_ALL
    }

    private final String uri;

    public ServiceFeatureTable(String uri) {
        this.uri = uri;
    }

    /** The query response names and types the fields itself, so there is nothing to load first. */
    public void loadAsync() {
    }

    /**
     * The fields argument is ignored: every query requests all fields (outFields=*), which is what
     * LOAD_ALL gives in the ArcGIS Runtime.
     */
    public ListenableFuture<FeatureQueryResult> queryFeaturesAsync(QueryParameters parameters, QueryFeatureFields fields) {
        return ListenableFutureTask.inBackground(() -> query(parameters));
    }

    private FeatureQueryResult query(QueryParameters parameters) throws IOException, JSONException {
        StringBuilder url = new StringBuilder(uri).append("/query?f=json&outFields=*&returnGeometry=true&where=")
                .append(encode(parameters.whereClause == null ? "1=1" : parameters.whereClause));
        Geometry geometry = parameters.geometry;
        if (geometry != null) {
            url.append("&geometry=").append(encode(geometry.toJson()))
                    .append("&geometryType=").append(geometry instanceof Point ? "esriGeometryPoint"
                            : geometry instanceof Envelope ? "esriGeometryEnvelope"
                            : geometry instanceof Polygon ? "esriGeometryPolygon" : "esriGeometryPolyline")
                    .append("&spatialRel=esriSpatialRelIntersects");
            if (geometry.getSpatialReference() != null) {
                url.append("&inSR=").append(geometry.getSpatialReference().getWkid());
            }
        }
        JSONObject response = new JSONObject(read(url.toString()));
        if (response.has("error")) {
            throw new IOException(response.getJSONObject("error").optString("message"));
        }
        Map<String, String> fieldTypes = new HashMap<>();
        JSONArray fieldList = response.optJSONArray("fields");
        for (int i = 0; fieldList != null && i < fieldList.length(); i++) {
            fieldTypes.put(fieldList.getJSONObject(i).getString("name"), fieldList.getJSONObject(i).optString("type"));
        }
        JSONObject srJson = response.optJSONObject("spatialReference");
        SpatialReference spatialReference = srJson == null ? null : SpatialReference.create(srJson.getInt("wkid"));
        List<Feature> features = new ArrayList<>();
        JSONArray featureList = response.optJSONArray("features");
        for (int i = 0; featureList != null && i < featureList.length(); i++) {
            JSONObject feature = featureList.getJSONObject(i);
            Map<String, Object> attributes = new HashMap<>();
            JSONObject attributeJson = feature.optJSONObject("attributes");
            Iterator<String> names = attributeJson == null ? new ArrayList<String>().iterator() : attributeJson.keys();
            while (names.hasNext()) {
                String name = names.next();
                attributes.put(name, typed(fieldTypes.get(name), attributeJson.get(name)));
            }
            JSONObject geometryJson = feature.optJSONObject("geometry");
            // Only point geometries are read here: a feature whose geometry has no x, such as a
            // polygon or polyline, gets a null geometry in this stub, whereas the ArcGIS Runtime
            // returns the feature's full geometry.
            Point point = geometryJson == null || !geometryJson.has("x") ? null
                    : new Point(geometryJson.getDouble("x"), geometryJson.getDouble("y"), spatialReference);
            features.add(new Feature(attributes, point));
        }
        return new FeatureQueryResult(features);
    }

    /** A JSON value as the Java type of its field. */
    private static Object typed(String fieldType, Object value) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (!(value instanceof Number) || fieldType == null) {
            return value;
        }
        Number number = (Number) value;
        switch (fieldType) {
            case "esriFieldTypeOID":
                return number.longValue();
            case "esriFieldTypeInteger":
                return number.intValue();
            case "esriFieldTypeSmallInteger":
                return number.shortValue();
            case "esriFieldTypeDouble":
                return number.doubleValue();
            case "esriFieldTypeSingle":
                return number.floatValue();
            case "esriFieldTypeDate":
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(number.longValue());
                return date;
            default:
                return value;
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
