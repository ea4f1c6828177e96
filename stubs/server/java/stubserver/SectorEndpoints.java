/*
 * Stand-in for the sectors server of the location library (org.lanvalix.siogislibrary), whose URL
 * the library's caller gives (here http://localhost:8089/siogis): the signed getAllSectors, the
 * floor plans with their tile JSON and tiles, and the device profiles. Data: stubs/server/data/siogis.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class SectorEndpoints {
    /** The zoom levels the floor-plan tiles are served at. */
    private static final int MIN_ZOOM = 17;
    private static final int MAX_ZOOM = 21;
    private static final double METRES_PER_DEGREE = 111320;

    /** Per access key, the newest timestamp answered: a request not newer than it is "not modified". */
    private static final Map<String, Long> answered = new HashMap<>();

    private SectorEndpoints() {
    }

    static void register() {
        StubServer.route("/siogis/rest/getAllSectors", SectorEndpoints::getAllSectors);
        StubServer.route("/siogis/floorplans/", SectorEndpoints::floorPlan);
        StubServer.route("/siogis/tiles/", SectorEndpoints::tile);
        StubServer.route("/siogis/device-profiles/deviceprofile.csv",
                request -> StubServer.Response.file("siogis/deviceprofile.csv"));
    }

    /** The sectors of the project whose access key is sent, if the signature is that project's. */
    private static StubServer.Response getAllSectors(StubServer.Request request) throws IOException {
        String accessKey = request.param("accessKey");
        String timestamp = request.param("timestamp");
        JsonObject project = StubServer.find("siogis/projects.json", "accessKey", accessKey);
        if (project == null || timestamp == null) {
            return StubServer.Response.status(401, "unknown access key");
        }
        // Signed: the path from /rest on, with the timestamp and access key (HMAC-SHA1, hex).
        String signed = request.path.substring(request.path.indexOf("/rest/"))
                + "?timestamp=" + timestamp + "&accessKey=" + accessKey;
        if (!StubServer.hmacSha1Hex(project.get("secretKey").getAsString(), signed).equals(request.param("signature"))) {
            return StubServer.Response.status(403, "bad signature");
        }
        long time = Long.parseLong(timestamp);
        synchronized (answered) {
            Long last = answered.get(accessKey);
            if (last != null && time <= last) {
                return new StubServer.Response(304, "text/plain", new byte[0]);
            }
            answered.put(accessKey, time);
        }
        JsonArray sectors = new JsonArray();
        for (JsonElement sector : StubServer.data("siogis/sectors.json").getAsJsonArray()) {
            if (project.getAsJsonArray("sectors").contains(sector.getAsJsonObject().get("sectorId"))) {
                sectors.add(sector);
            }
        }
        return StubServer.Response.json(sectors.toString().replace("{server}", request.server()));
    }

    /** {area}.png is the floor plan; {area}.json its TileJSON, worked out from the area. */
    private static StubServer.Response floorPlan(StubServer.Request request) throws IOException {
        String name = request.path.substring("/siogis/floorplans/".length());
        if (name.endsWith(".png")) {
            return png(area(name.substring(0, name.length() - 4)));
        }
        JsonObject area = area(name.substring(0, name.length() - ".json".length()));
        if (area == null) {
            return StubServer.Response.status(404, "no such area");
        }
        double[] b = bounds(area);
        JsonObject tileJson = new JsonObject();
        tileJson.addProperty("tilejson", "2.1.0");
        tileJson.addProperty("name", area.get("name").getAsString());
        JsonArray bounds = new JsonArray();
        for (double v : b) {
            bounds.add(v);
        }
        tileJson.add("bounds", bounds);
        tileJson.addProperty("minzoom", MIN_ZOOM);
        tileJson.addProperty("maxzoom", MAX_ZOOM);
        JsonArray tiles = new JsonArray();
        tiles.add(request.server() + "/siogis/tiles/" + area.get("areaId").getAsString() + "/{z}/{x}/{y}.png");
        tileJson.add("tiles", tiles);
        return StubServer.Response.json(tileJson.toString());
    }

    /** /tiles/{area}/{z}/{x}/{y}.png: the floor plan on the tiles its bounds cover, 404 elsewhere. */
    private static StubServer.Response tile(StubServer.Request request) throws IOException {
        String[] parts = request.path.substring("/siogis/tiles/".length()).replace(".png", "").split("/");
        JsonObject area = area(parts[0]);
        int z = Integer.parseInt(parts[1]);
        int x = Integer.parseInt(parts[2]);
        int y = Integer.parseInt(parts[3]);
        if (area == null || z < MIN_ZOOM || z > MAX_ZOOM) {
            return StubServer.Response.status(404, "no tile");
        }
        double[] b = bounds(area);
        double n = Math.pow(2, z);
        boolean inside = x >= (int) ((b[0] + 180) / 360 * n) && x <= (int) ((b[2] + 180) / 360 * n)
                && y >= tileY(b[3], n) && y <= tileY(b[1], n);
        return inside ? png(area) : StubServer.Response.status(404, "no tile");
    }

    private static int tileY(double lat, double n) {
        double r = Math.toRadians(lat);
        return (int) ((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * n);
    }

    /** min lng, min lat, max lng, max lat of the area's rectangle turned by its rotation. */
    private static double[] bounds(JsonObject area) {
        double lat = area.get("latitude").getAsDouble();
        double lng = area.get("longitude").getAsDouble();
        double t = Math.toRadians(area.get("rotation").getAsDouble());
        double w = area.get("width").getAsDouble() / 2;
        double l = area.get("length").getAsDouble() / 2;
        double dLat = (Math.abs(w * Math.sin(t)) + Math.abs(l * Math.cos(t))) / METRES_PER_DEGREE;
        double dLng = (Math.abs(w * Math.cos(t)) + Math.abs(l * Math.sin(t)))
                / (METRES_PER_DEGREE * Math.cos(Math.toRadians(lat)));
        return new double[] {lng - dLng, lat - dLat, lng + dLng, lat + dLat};
    }

    private static JsonObject area(String areaId) throws IOException {
        for (JsonElement sector : StubServer.data("siogis/sectors.json").getAsJsonArray()) {
            for (JsonElement area : sector.getAsJsonObject().getAsJsonArray("areas")) {
                if (area.getAsJsonObject().get("areaId").getAsString().equals(areaId)) {
                    return area.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static StubServer.Response png(JsonObject area) throws IOException {
        if (area == null) {
            return StubServer.Response.status(404, "no such area");
        }
        return StubServer.Response.file("siogis/floorplans/" + area.get("areaId").getAsString() + ".png");
    }
}
