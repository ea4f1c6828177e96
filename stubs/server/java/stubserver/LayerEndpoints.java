/*
 * Stand-in for the district's traffic map services behind the map screen's layers: the traffic
 * cameras with their snapshots (url_tsi_point) and the switch boxes (url_switch_box). Data:
 * stubs/server/data/layers. The road works map service (url_road_works) is a map service of
 * FacilityEndpoints, with its layer in stubs/server/data/arcgis/RoadWorks.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class LayerEndpoints {
    private static final String SNAPSHOTS = "/traffic/snapshots/";

    private LayerEndpoints() {
    }

    static void register() {
        StubServer.route("/traffic/cameras", LayerEndpoints::cameras);
        StubServer.route(SNAPSHOTS, LayerEndpoints::snapshot);
        StubServer.route("/switch-boxes", LayerEndpoints::switchBoxes);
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
                entry.addProperty("imageURL", request.server() + SNAPSHOTS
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
        return StubServer.find("layers/cameras.json", "id", id) == null ? StubServer.Response.status(404, "no such camera")
                : StubServer.Response.file("layers/snapshot.png");
    }

    /** The boxes as features, each with its attributes and point. */
    private static StubServer.Response switchBoxes(StubServer.Request request) throws IOException {
        JsonArray features = new JsonArray();
        for (JsonElement element : StubServer.data("layers/switch-boxes.json").getAsJsonArray()) {
            JsonObject attributes = element.getAsJsonObject();
            JsonObject geometry = new JsonObject();
            geometry.addProperty("x", attributes.get("x").getAsDouble());
            geometry.addProperty("y", attributes.get("y").getAsDouble());
            JsonObject feature = new JsonObject();
            feature.add("attributes", attributes);
            feature.add("geometry", geometry);
            features.add(feature);
        }
        JsonObject answer = new JsonObject();
        answer.add("features", features);
        return StubServer.Response.json(answer.toString());
    }
}
