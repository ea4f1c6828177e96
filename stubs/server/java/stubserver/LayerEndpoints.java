/*
 * Stand-in for the district's traffic map services behind the map screen's layers: the traffic
 * cameras with their snapshots (url_tsi_point), the switch boxes (url_switch_box) and the road
 * works map service (url_road_works). Data: stubs/server/data/layers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

final class LayerEndpoints {
    private static final String SNAPSHOTS = "/traffic/snapshots/";
    private static final String ROAD_WORKS = "/arcgis/rest/services/RoadWorks/MapServer";

    private LayerEndpoints() {
    }

    static void register() {
        StubServer.route("/traffic/cameras", LayerEndpoints::cameras);
        StubServer.route(SNAPSHOTS, LayerEndpoints::snapshot);
        StubServer.route("/switch-boxes", LayerEndpoints::switchBoxes);
        StubServer.route(ROAD_WORKS, LayerEndpoints::roadWorks);
    }

    /** Each camera in English and in Chinese, its snapshot on this server, and the time of the list. */
    private static StubServer.Response cameras(StubServer.Request request) throws IOException {
        JsonObject tsiPoint = new JsonObject();
        for (String language : new String[] {"en", "tc"}) {
            JsonArray list = new JsonArray();
            for (JsonElement element : StubServer.data("layers/cameras.json").getAsJsonArray()) {
                JsonObject camera = element.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.addProperty("name", camera.get(language).getAsString());
                entry.addProperty("imageURL", "http://" + request.headers.get("host") + SNAPSHOTS
                        + camera.get("id").getAsString() + ".jpg");
                entry.add("easting", camera.get("easting"));
                entry.add("northing", camera.get("northing"));
                list.add(entry);
            }
            tsiPoint.add(language, list);
        }
        tsiPoint.addProperty("timestamp", System.currentTimeMillis());
        JsonObject answer = new JsonObject();
        answer.add("TSIPoint", tsiPoint);
        return StubServer.Response.json(answer.toString());
    }

    /** {id}.jpg: a small picture for a camera of the list, 404 for any other. */
    private static StubServer.Response snapshot(StubServer.Request request) throws IOException {
        String id = request.path.substring(SNAPSHOTS.length()).replace(".jpg", "");
        for (JsonElement camera : StubServer.data("layers/cameras.json").getAsJsonArray()) {
            if (camera.getAsJsonObject().get("id").getAsString().equals(id)) {
                return new StubServer.Response(200, "image/png", Files.readAllBytes(
                        Paths.get(System.getProperty("stub.server.data", "stubs/server/data"), "layers", "snapshot.png")));
            }
        }
        return StubServer.Response.status(404, "no such camera");
    }

    /** The boxes as features, each with its attributes and point. */
    private static StubServer.Response switchBoxes(StubServer.Request request) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("features", features("layers/switch-boxes.json", null));
        return StubServer.Response.json(answer.toString());
    }

    /**
     * The road works service: its description ({url}?f=json) with its one layer, and that layer's
     * query (features within the envelope sent, if one is).
     */
    private static StubServer.Response roadWorks(StubServer.Request request) throws IOException {
        String rest = request.path.substring(ROAD_WORKS.length());
        JsonObject answer = new JsonObject();
        JsonObject spatialReference = new JsonObject();
        spatialReference.addProperty("wkid", 2326);
        answer.add("spatialReference", spatialReference);
        if (rest.isEmpty() || rest.equals("/")) {
            JsonObject layer = new JsonObject();
            layer.addProperty("id", 0);
            layer.addProperty("name", "Road works");
            JsonArray layers = new JsonArray();
            layers.add(layer);
            answer.addProperty("mapName", "RoadWorks");
            answer.add("layers", layers);
        } else if (rest.equals("/0/query")) {
            JsonObject envelope = request.param("geometry") == null ? null
                    : StubServer.GSON.fromJson(request.param("geometry"), JsonObject.class);
            answer.add("features", features("layers/roadworks.json", envelope));
        } else {
            return StubServer.Response.status(404, "no such layer");
        }
        return StubServer.Response.json(answer.toString());
    }

    /** The records of the data file as features, those outside the envelope (if any) left out. */
    private static JsonArray features(String file, JsonObject envelope) throws IOException {
        JsonArray features = new JsonArray();
        for (JsonElement element : StubServer.data(file).getAsJsonArray()) {
            JsonObject attributes = element.getAsJsonObject();
            double x = attributes.get("x").getAsDouble();
            double y = attributes.get("y").getAsDouble();
            if (envelope != null && envelope.has("xmin") && (x < envelope.get("xmin").getAsDouble()
                    || x > envelope.get("xmax").getAsDouble() || y < envelope.get("ymin").getAsDouble()
                    || y > envelope.get("ymax").getAsDouble())) {
                continue;
            }
            JsonObject geometry = new JsonObject();
            geometry.addProperty("x", x);
            geometry.addProperty("y", y);
            JsonObject feature = new JsonObject();
            feature.add("attributes", attributes);
            feature.add("geometry", geometry);
            features.add(feature);
        }
        return features;
    }
}
