/*
 * Stand-in for the district's routing services behind the routing panel: the place auto-complete
 * (url_autocomplete) over stubs/server/data/routing/places.json, and the vehicle route
 * (url_routing) between the two WGS84 points sent, worked out from them: up to three lines (the
 * two right-angled ones along the grid at main-road speed, the direct one at side-street speed),
 * each with its distance, time in whole minutes, encoded polyline (lat, lng at 1e5) and turn
 * instructions.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class RoutingEndpoints {
    private static final double MAIN_ROAD_METRES_PER_SECOND = 40 / 3.6;
    private static final double SIDE_STREET_METRES_PER_SECOND = 20 / 3.6;
    private static final String[] COMPASS_EN = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
    private static final String[] COMPASS_TC = {"北", "東北", "東", "東南", "南", "西南", "西", "西北"};

    private RoutingEndpoints() {
    }

    static void register() {
        StubServer.route("/routing/autocomplete", RoutingEndpoints::autoComplete);
        StubServer.route("/routing/route", RoutingEndpoints::route);
    }

    /** The places whose name in the language asked for holds the keyword q; the nil reply when none does. */
    private static StubServer.Response autoComplete(StubServer.Request request) throws IOException {
        String keyword = request.param("q") == null ? "" : request.param("q").trim().toLowerCase(Locale.ROOT);
        String language = "tc".equals(request.param("lang")) ? "tc" : "en";
        JsonArray found = new JsonArray();
        for (JsonElement element : StubServer.data("routing/places.json").getAsJsonArray()) {
            JsonObject place = element.getAsJsonObject();
            String name = place.get(language).getAsString();
            if (!keyword.isEmpty() && name.toLowerCase(Locale.ROOT).contains(keyword)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", name);
                entry.add("easting", place.get("easting"));
                entry.add("northing", place.get("northing"));
                found.add(entry);
            }
        }
        if (found.size() == 0) {
            return StubServer.Response.returned(null);
        }
        JsonObject answer = new JsonObject();
        answer.add("AutoComplete", found);
        return StubServer.Response.json(answer.toString());
    }

    /** point=lat,lng twice: the routes from the first to the second, quickest first. */
    private static StubServer.Response route(StubServer.Request request) {
        List<double[]> ends = new ArrayList<>();
        for (String pair : request.rawQuery == null ? new String[0] : request.rawQuery.split("&")) {
            if (pair.startsWith("point=")) {
                String[] latLng = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8).split(",");
                ends.add(new double[] {Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])});
            }
        }
        if (ends.size() != 2) {
            return StubServer.Response.status(400, "two points (point=lat,lng) are needed");
        }
        boolean chinese = "tc".equals(request.param("lang"));
        double[] from = ends.get(0);
        double[] to = ends.get(1);
        List<List<double[]>> lines = new ArrayList<>();
        List<Double> speeds = new ArrayList<>();
        for (double[] corner : new double[][] {{from[0], to[1]}, {to[0], from[1]}}) {
            if (!Arrays.equals(corner, from) && !Arrays.equals(corner, to)) {
                lines.add(Arrays.asList(from, corner, to));
                speeds.add(MAIN_ROAD_METRES_PER_SECOND);
            }
        }
        lines.add(Arrays.asList(from, to));
        speeds.add(SIDE_STREET_METRES_PER_SECOND);

        List<JsonObject> paths = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            paths.add(path(lines.get(i), speeds.get(i), chinese));
        }
        paths.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        JsonArray pathArray = new JsonArray();
        paths.forEach(pathArray::add);
        JsonObject answer = new JsonObject();
        answer.add("paths", pathArray);
        return StubServer.Response.json(answer.toString());
    }

    private static JsonObject path(List<double[]> points, double metresPerSecond, boolean chinese) {
        JsonArray instructions = new JsonArray();
        double total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            double metres = metres(points.get(i), points.get(i + 1));
            total += metres;
            int sign = i == 0 ? 0 : turn(points.get(i - 1), points.get(i), points.get(i + 1));
            String text;
            if (i == 0) {
                int direction = compass(points.get(0), points.get(1));
                text = chinese ? "向" + COMPASS_TC[direction] + "行駛" : "Head " + COMPASS_EN[direction];
            } else if (sign < 0) {
                text = chinese ? "左轉" : "Turn left";
            } else if (sign > 0) {
                text = chinese ? "右轉" : "Turn right";
            } else {
                text = chinese ? "繼續直行" : "Continue";
            }
            instructions.add(instruction(metres, i, i + 1, sign, text, metresPerSecond));
        }
        int last = points.size() - 1;
        instructions.add(instruction(0, last, last, 4, chinese ? "抵達目的地" : "Arrive at the destination", metresPerSecond));

        JsonObject path = new JsonObject();
        path.addProperty("distance", round(total));
        path.addProperty("time", Math.round(total / metresPerSecond / 60));
        path.addProperty("points", encode(points));
        path.add("instructions", instructions);
        return path;
    }

    private static JsonObject instruction(double metres, int first, int last, int sign, String text, double metresPerSecond) {
        JsonObject instruction = new JsonObject();
        instruction.addProperty("distance", round(metres));
        JsonArray interval = new JsonArray();
        interval.add(first);
        interval.add(last);
        instruction.add("interval", interval);
        instruction.addProperty("sign", sign);
        instruction.addProperty("text", text);
        instruction.addProperty("time", Math.round(metres / metresPerSecond * 1000));
        return instruction;
    }

    private static double round(double metres) {
        return Math.round(metres * 10) / 10.0;
    }

    /** Great-circle distance in metres between two lat, lng points. */
    private static double metres(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** East and north offsets, in metres near the points, from a to b. */
    private static double[] offset(double[] a, double[] b) {
        double east = Math.toRadians(b[1] - a[1]) * Math.cos(Math.toRadians((a[0] + b[0]) / 2)) * 6371008.8;
        double north = Math.toRadians(b[0] - a[0]) * 6371008.8;
        return new double[] {east, north};
    }

    /** -2 for a left turn at b, 2 for a right turn, 0 going straight on. */
    private static int turn(double[] a, double[] b, double[] c) {
        double[] in = offset(a, b);
        double[] out = offset(b, c);
        double cross = in[0] * out[1] - in[1] * out[0];
        return Math.abs(cross) < 1e-6 ? 0 : cross > 0 ? -2 : 2;
    }

    /** Index of the nearest of the eight compass points for the heading from a to b. */
    private static int compass(double[] a, double[] b) {
        double[] d = offset(a, b);
        double bearing = (Math.toDegrees(Math.atan2(d[0], d[1])) + 360) % 360;
        return (int) Math.round(bearing / 45) % 8;
    }

    /** The encoded polyline format: lat then lng of each point at 1e5, as deltas. */
    private static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            StubServer.encodePolylineValue(lat - lastLat, out);
            StubServer.encodePolylineValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }
}
