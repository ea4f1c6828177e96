/*
 * Stand-in for the district's walking services: the pedestrian router (url_pedestrian_routing),
 * the points of interest (url_poi, with their pictures) and the journey planner (base_url_journey).
 * Data: stubs/server/data/walking. A route walks the street grid from stop to stop, each leg along
 * one of its two L-shaped ways; barrier-free routes avoid the stairs of network.json, covered
 * routes take the way with the most covered walkway. When the options change a plain route, both
 * are sent, the preferred one last.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

final class WalkingEndpoints {
    private static final String IMAGES = "/poi/images/";
    /** The most stops a journey plan holds. */
    private static final int PLAN_STOPS = 5;

    private WalkingEndpoints() {
    }

    static void register() {
        StubServer.route("/pedestrian/route", WalkingEndpoints::route);
        StubServer.route("/poi", request -> request.path.startsWith(IMAGES) ? image(request)
                : StubServer.Response.json(StubServer.data("walking/poi.json").toString()));
        StubServer.route("/journey/journey/recommendation", WalkingEndpoints::journey);
    }

    /** {POI_ID}.png: the picture of a point of interest of the list, 404 for any other. */
    private static StubServer.Response image(StubServer.Request request) throws IOException {
        String id = request.path.substring(IMAGES.length()).replace(".png", "");
        for (JsonElement poi : StubServer.data("walking/poi.json").getAsJsonArray()) {
            if (properties(poi).get("POI_ID").getAsString().equals(id)) {
                return StubServer.Response.file("walking/poi.png");
            }
        }
        return StubServer.Response.status(404, "no picture " + id);
    }

    // --- the walking route

    /** stops=x,y,z;x,y,z... (HK1980), then optionally Disability_Access=true and Weather-Proof=covered. */
    private static StubServer.Response route(StubServer.Request request) throws IOException {
        JsonObject network = StubServer.data("walking/network.json").getAsJsonObject();
        boolean barrierFree = "true".equals(request.param("Disability_Access"));
        boolean covered = "covered".equals(request.param("Weather-Proof"));
        List<double[]> stops = new ArrayList<>();
        for (String stop : String.valueOf(request.param("stops")).split(";")) {
            String[] xyz = stop.split(",");
            if (xyz.length < 2) {
                return StubServer.Response.status(400, "stops=x,y,z;x,y,z...");
            }
            stops.add(new double[] {Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1])});
        }
        double[] extent = numbers(network.getAsJsonArray("extent"));
        for (double[] stop : stops) {
            if (!inside(stop, extent)) {
                return result(error("Snapping Error", "地點不在行人路網上", "A point is off the footpath network."));
            }
        }
        if (stops.size() < 2) {
            return StubServer.Response.status(400, "two stops or more");
        }
        List<double[][]> plain = new ArrayList<>();
        List<double[][]> preferred = new ArrayList<>();
        for (int i = 0; i + 1 < stops.size(); i++) {
            double[] a = stops.get(i);
            double[] b = stops.get(i + 1);
            List<double[][]> ways = new ArrayList<>(Arrays.asList(
                    new double[][] {a, {b[0], a[1]}, b}, new double[][] {a, {a[0], b[1]}, b}));
            plain.add(ways.get(0));
            if (barrierFree) {
                ways.removeIf(way -> length(way, network.getAsJsonArray("stairs")) > 0);
                if (ways.isEmpty()) {
                    return result(error("Routing Error", "找不到無障礙路線", "No barrier-free route was found."));
                }
            }
            if (covered) {
                ways.sort(Comparator.comparingDouble(way -> -length(way, network.getAsJsonArray("covered"))));
            }
            preferred.add(ways.get(0));
        }
        JsonObject value = error("OK", "成功", "OK");
        JsonArray paths = new JsonArray();
        if (!same(plain, preferred)) {
            paths.add(path(plain, network.getAsJsonArray("covered")));
        }
        paths.add(path(preferred, network.getAsJsonArray("covered")));
        value.add("paths", paths);
        return result(value);
    }

    /** One path through the legs: its points, instructions and which stretches are covered. */
    private static JsonObject path(List<double[][]> legs, JsonArray coveredAreas) {
        List<double[]> points = new ArrayList<>();
        List<Boolean> coveredSteps = new ArrayList<>();
        JsonArray instructions = new JsonArray();
        points.add(legs.get(0)[0]);
        double total = 0;
        double[] heading = null;
        for (int leg = 0; leg < legs.size(); leg++) {
            double[][] way = legs.get(leg);
            for (int i = 0; i + 1 < way.length; i++) {
                double[] a = way[i];
                double[] b = way[i + 1];
                double length = Math.hypot(b[0] - a[0], b[1] - a[1]);
                if (length < 0.5) {
                    continue;
                }
                int start = points.size() - 1;
                // a point wherever the segment enters or leaves a covered walkway
                TreeSet<Double> cuts = new TreeSet<>(List.of(1.0));
                for (JsonElement area : coveredAreas) {
                    double[] box = numbers(area.getAsJsonObject().getAsJsonArray("area"));
                    for (int axis = 0; axis < 2; axis++) {
                        for (double edge : new double[] {box[axis], box[axis + 2]}) {
                            double t = (edge - a[axis]) / (b[axis] - a[axis]);
                            if (t > 0 && t < 1) {
                                cuts.add(t);
                            }
                        }
                    }
                }
                for (double t : cuts) {
                    double[] from = points.get(points.size() - 1);
                    double[] to = {a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
                    coveredSteps.add(inAny(new double[] {(from[0] + to[0]) / 2, (from[1] + to[1]) / 2}, coveredAreas));
                    points.add(to);
                }
                double[] direction = {(b[0] - a[0]) / length, (b[1] - a[1]) / length};
                instructions.add(walk(heading, direction, length, start, points.size() - 1));
                heading = direction;
                total += length;
            }
            int last = points.size() - 1;
            boolean arrived = leg == legs.size() - 1;
            instructions.add(instruction(arrived ? 4 : 5, 0, last, last,
                    arrived ? "到達目的地" : "到達第" + (leg + 2) + "站",
                    arrived ? "Arrive at the destination" : "Reach stop " + (leg + 2)));
        }
        JsonArray sheltered = new JsonArray();
        for (int i = 0; i < coveredSteps.size(); ) {
            int j = i;
            double distance = 0;
            while (j < coveredSteps.size() && coveredSteps.get(j).equals(coveredSteps.get(i))) {
                distance += Math.hypot(points.get(j + 1)[0] - points.get(j)[0], points.get(j + 1)[1] - points.get(j)[1]);
                j++;
            }
            JsonObject stretch = new JsonObject();
            stretch.addProperty("distance", round(distance));
            stretch.add("interval", pair(i, j));
            stretch.addProperty("covered", coveredSteps.get(i) ? "covered" : "uncovered");
            sheltered.add(stretch);
            i = j;
        }
        JsonObject path = new JsonObject();
        path.addProperty("distance", round(total));
        path.add("instructions", instructions);
        path.addProperty("points", encode(points));
        path.addProperty("points_encoded", true);
        path.add("sheltered_information", sheltered);
        return path;
    }

    /** The first walk heads off (7); later ones turn left (-2), right (2), go on (0) or turn back (-3). */
    private static JsonObject walk(double[] heading, double[] direction, double length, int from, int to) {
        String[] way = direction[0] > 0.5 ? new String[] {"東", "east"} : direction[0] < -0.5 ? new String[] {"西", "west"}
                : direction[1] > 0 ? new String[] {"北", "north"} : new String[] {"南", "south"};
        long metres = Math.round(length);
        if (heading == null) {
            return instruction(7, length, from, to, "向" + way[0] + "步行" + metres + "米", "Head " + way[1] + " for " + metres + " m");
        }
        double cross = heading[0] * direction[1] - heading[1] * direction[0];
        double dot = heading[0] * direction[0] + heading[1] * direction[1];
        if (cross > 0.5) {
            return instruction(-2, length, from, to, "左轉，向" + way[0] + "步行" + metres + "米", "Turn left and walk " + way[1] + " for " + metres + " m");
        } else if (cross < -0.5) {
            return instruction(2, length, from, to, "右轉，向" + way[0] + "步行" + metres + "米", "Turn right and walk " + way[1] + " for " + metres + " m");
        } else if (dot > 0) {
            return instruction(0, length, from, to, "繼續向" + way[0] + "步行" + metres + "米", "Continue " + way[1] + " for " + metres + " m");
        }
        return instruction(-3, length, from, to, "掉頭，向" + way[0] + "步行" + metres + "米", "Turn back and walk " + way[1] + " for " + metres + " m");
    }

    private static JsonObject instruction(int sign, double distance, int from, int to, String zh, String en) {
        JsonObject instruction = new JsonObject();
        instruction.addProperty("distance", round(distance));
        instruction.addProperty("sign", sign);
        instruction.add("interval", pair(from, to));
        JsonArray text = new JsonArray();
        text.add(zh);
        text.add(en);
        instruction.add("text", text);
        return instruction;
    }

    /** How far the way runs inside the areas. */
    private static double length(double[][] way, JsonArray areas) {
        double inside = 0;
        for (int i = 0; i + 1 < way.length; i++) {
            double[] a = way[i];
            double[] b = way[i + 1];
            double length = Math.hypot(b[0] - a[0], b[1] - a[1]);
            for (int step = 0; step < length; step++) {
                double t = (step + 0.5) / length;
                if (inAny(new double[] {a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t}, areas)) {
                    inside += Math.min(1, length - step);
                }
            }
        }
        return inside;
    }

    private static boolean same(List<double[][]> one, List<double[][]> other) {
        for (int i = 0; i < one.size(); i++) {
            if (!Arrays.deepEquals(one.get(i), other.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean inAny(double[] point, JsonArray areas) {
        for (JsonElement area : areas) {
            if (inside(point, numbers(area.getAsJsonObject().getAsJsonArray("area")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean inside(double[] point, double[] box) {
        return point[0] >= box[0] && point[0] <= box[2] && point[1] >= box[1] && point[1] <= box[3];
    }

    /** The encoded polyline the app decodes: northing, easting and altitude in centimetres, as deltas. */
    private static String encode(List<double[]> points) {
        StringBuilder encoded = new StringBuilder();
        long[] last = new long[3];
        for (double[] point : points) {
            long[] value = {Math.round(point[1] * 100), Math.round(point[0] * 100), 0};
            for (int i = 0; i < 3; i++) {
                StubServer.encodePolylineValue(value[i] - last[i], encoded);
                last[i] = value[i];
            }
        }
        return encoded.toString();
    }

    private static JsonObject error(String status, String zh, String en) {
        JsonObject value = new JsonObject();
        value.addProperty("status", status);
        JsonArray message = new JsonArray();
        message.add(zh);
        message.add(en);
        value.add("status_message", message);
        return value;
    }

    private static StubServer.Response result(JsonObject value) {
        JsonObject entry = new JsonObject();
        entry.add("value", value);
        JsonArray results = new JsonArray();
        results.add(entry);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return StubServer.Response.json(answer.toString());
    }

    // --- the journey plan

    /**
     * The visible points of interest, at most PLAN_STOPS of them, in walking order: from the most
     * westerly, each time on to the nearest one left; those tagged with a tag of the questionnaire
     * answers last sent by the user of id_in_app (a token), else by the device (session), come first.
     * The centroid is their mean latitude and longitude.
     */
    private static StubServer.Response journey(StubServer.Request request) throws IOException {
        List<String> answered = PoiEndpoints.answeredTags(request.param("id_in_app"), request.param("session"));
        Comparator<JsonObject> matchingFirst = Comparator.comparing(
                poi -> answered.stream().noneMatch(tag -> properties(poi).getAsJsonArray("TAGS").contains(new JsonPrimitive(tag))));
        List<JsonObject> left = new ArrayList<>();
        for (JsonElement poi : StubServer.data("walking/poi.json").getAsJsonArray()) {
            if ("Y".equals(properties(poi).get("VISIBLE").getAsString())) {
                left.add(poi.getAsJsonObject());
            }
        }
        left.sort(matchingFirst.thenComparingDouble(poi -> grid(poi)[0]));
        JsonArray plan = new JsonArray();
        double latitude = 0;
        double longitude = 0;
        JsonObject at = left.remove(0);
        while (true) {
            JsonObject properties = at.getAsJsonObject("properties");
            JsonArray wgs84 = at.getAsJsonObject("geometry").getAsJsonArray("coordinatesWGS84");
            JsonObject stop = new JsonObject();
            stop.addProperty("poi_id", properties.get("POI_ID").getAsString());
            stop.add("title_EN", properties.get("NAME_E"));
            stop.add("title_ZH", properties.get("NAME_C"));
            stop.add("description_EN", properties.get("DESC_E"));
            stop.add("description_ZH", properties.get("DESC_C"));
            stop.add("latitude", wgs84.get(1));
            stop.add("longitude", wgs84.get(0));
            stop.add("tags", properties.get("TAGS"));
            plan.add(stop);
            latitude += wgs84.get(1).getAsDouble();
            longitude += wgs84.get(0).getAsDouble();
            if (left.isEmpty() || plan.size() == PLAN_STOPS) {
                break;
            }
            final double[] here = grid(at);
            at = left.stream().min(matchingFirst.thenComparingDouble(poi -> Math.hypot(grid(poi)[0] - here[0], grid(poi)[1] - here[1]))).get();
            left.remove(at);
        }
        JsonObject recommendation = new JsonObject();
        JsonArray centroid = new JsonArray();
        centroid.add(latitude / plan.size());
        centroid.add(longitude / plan.size());
        recommendation.add("centroid", centroid);
        recommendation.add("plan", plan);
        JsonArray recommendations = new JsonArray();
        recommendations.add(recommendation);
        JsonObject journey = new JsonObject();
        journey.add("recommendation", recommendations);
        JsonObject answer = new JsonObject();
        answer.add("journey", journey);
        return StubServer.Response.json(answer.toString());
    }

    private static JsonObject properties(JsonElement poi) {
        return poi.getAsJsonObject().getAsJsonObject("properties");
    }

    private static double[] grid(JsonObject poi) {
        return numbers(poi.getAsJsonObject("geometry").getAsJsonArray("coordinates"));
    }

    private static double[] numbers(JsonArray array) {
        double[] numbers = new double[array.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = array.get(i).getAsDouble();
        }
        return numbers;
    }

    private static JsonArray pair(int from, int to) {
        JsonArray pair = new JsonArray();
        pair.add(from);
        pair.add(to);
        return pair;
    }

    private static double round(double metres) {
        return Math.round(metres * 10) / 10.0;
    }
}
