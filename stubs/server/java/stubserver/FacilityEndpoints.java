/*
 * Stand-in for the district's map services and facility web services:
 * - any ArcGIS map service /arcgis/rest/services/<service>/MapServer: its description (?f=json) names
 *   the layers that stubs/server/data/arcgis/<service>/<id>.json hold (one file per layer: name,
 *   spatialReference, fields, features); <id>/query answers the features of that layer that match
 *   `where`, intersect `geometry` (polygon, envelope or point, in the layer's spatial reference) and
 *   carry the `outFields` asked for. A new layer needs only its data file.
 * - /facility/nearest (x, y, type): the facilities of the type nearest to the point;
 *   /facility/info (mslink): one facility. Data: stubs/server/data/facility/facilities.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FacilityEndpoints {
    private static final String SERVICES = "/arcgis/rest/services/";
    /** How many facilities /facility/nearest answers at most, nearest first. */
    private static final int NEAREST_COUNT = 5;
    private static final Pattern TERM = Pattern.compile(
            "\\s*(\\S+?)\\s*(<>|!=|>=|<=|=|>|<|(?<=\\s)(?i:not like|like|not in|in)(?=[\\s(]))\\s*(.+?)\\s*");

    private FacilityEndpoints() {
    }

    static void register() {
        StubServer.route(SERVICES, FacilityEndpoints::mapService);
        StubServer.route("/facility/nearest", FacilityEndpoints::nearest);
        StubServer.route("/facility/info", FacilityEndpoints::info);
    }

    /** <service>/MapServer: the description; <service>/MapServer/<id>/query: a query of one layer. */
    private static StubServer.Response mapService(StubServer.Request request) throws IOException {
        String[] parts = request.path.substring(SERVICES.length()).split("/");
        Path dir = StubServer.file("arcgis/" + parts[0]);
        if (parts.length < 2 || !"MapServer".equals(parts[1]) || !Files.isDirectory(dir)) {
            return StubServer.Response.status(404, "no such service");
        }
        // The description lists each layer's id and name only, in id order; an ArcGIS map service
        // describes much more, such as its spatial reference and extent.
        if (parts.length == 2) {
            TreeMap<Integer, String> names = new TreeMap<>();
            try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
                for (Path file : files) {
                    String id = file.getFileName().toString().replace(".json", "");
                    names.put(Integer.parseInt(id), layer(parts[0], id).get("name").getAsString());
                }
            }
            JsonArray layers = new JsonArray();
            names.forEach((id, name) -> {
                JsonObject layer = new JsonObject();
                layer.addProperty("id", id);
                layer.addProperty("name", name);
                layers.add(layer);
            });
            JsonObject info = new JsonObject();
            info.add("layers", layers);
            return StubServer.Response.json(info);
        }
        if (parts.length != 4 || !"query".equals(parts[3]) || !Files.exists(dir.resolve(parts[2] + ".json"))) {
            return StubServer.Response.status(404, "no such layer or operation");
        }
        return StubServer.Response.json(query(layer(parts[0], parts[2]), request));
    }

    private static JsonObject layer(String service, String id) throws IOException {
        return StubServer.data("arcgis/" + service + "/" + id + ".json").getAsJsonObject();
    }

    private static JsonObject query(JsonObject layer, StubServer.Request request) {
        String outFields = request.query.getOrDefault("outFields", "*");
        List<String> wanted = new ArrayList<>();
        for (String field : outFields.split(",")) {
            wanted.add(field.trim());
        }
        boolean all = wanted.contains("*");
        String where = request.query.getOrDefault("where", "1=1");
        // Only a JSON geometry is read, and inSR and spatialRel are ignored, so the shape is
        // always taken in the layer's reference and tested for intersection; ArcGIS honours both
        // and also accepts an envelope as plain xmin,ymin,xmax,ymax.
        String geometry = request.param("geometry");
        JsonObject shape = geometry == null || geometry.isEmpty() ? null : JsonParser.parseString(geometry).getAsJsonObject();
        JsonArray features = new JsonArray();
        JsonArray layerFeatures = layer.has("features") ? layer.getAsJsonArray("features") : new JsonArray();
        for (JsonElement element : layerFeatures) {
            JsonObject feature = element.getAsJsonObject();
            JsonObject attributes = feature.getAsJsonObject("attributes");
            JsonObject point = feature.getAsJsonObject("geometry");
            if (!matches(where, attributes) || (shape != null && !intersects(shape, point))) {
                continue;
            }
            JsonObject answered = new JsonObject();
            for (String name : attributes.keySet()) {
                if (all || wanted.contains(name)) {
                    answered.add(name, attributes.get(name));
                }
            }
            JsonObject out = new JsonObject();
            out.add("attributes", answered);
            if (!"false".equals(request.param("returnGeometry")) && point != null) {
                out.add("geometry", point);
            }
            features.add(out);
        }
        JsonArray fields = new JsonArray();
        if (layer.has("fields")) {
            for (JsonElement field : layer.getAsJsonArray("fields")) {
                if (all || wanted.contains(field.getAsJsonObject().get("name").getAsString())) {
                    fields.add(field);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("spatialReference", layer.get("spatialReference"));
        result.add("fields", fields);
        result.add("features", features);
        return result;
    }

    /** A where clause of terms (field or literal, an operator, a value) joined by OR and AND. */
    static boolean matches(String where, JsonObject attributes) {
        // Unlike ArcGIS's SQL, grouping is not parsed: OR splits first, then AND, and brackets are
        // only trimmed off each term's ends, so (a=1 or b=2) and c=3 is read as a=1 or (b=2 and
        // c=3).
        for (String any : where.trim().split("(?i)\\s+or\\s+")) {
            boolean all = true;
            for (String term : any.split("(?i)\\s+and\\s+")) {
                all &= term(term.replaceAll("^\\s*\\(|\\)\\s*$", ""), attributes);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean term(String term, JsonObject attributes) {
        Matcher m = TERM.matcher(term);
        if (!m.matches()) {
            throw new IllegalArgumentException("unsupported where term: " + term);
        }
        JsonElement left = attributes.has(m.group(1)) ? attributes.get(m.group(1)) : literal(m.group(1));
        String op = m.group(2).toLowerCase(Locale.ROOT);
        String right = m.group(3);
        if (left == null || left.isJsonNull()) {
            return false;
        }
        if (op.endsWith("in")) {
            boolean in = false;
            for (String value : right.replaceAll("^\\(|\\)$", "").split(",")) {
                in |= compare(left, literal(value.trim())) == 0;
            }
            return in == op.equals("in");
        }
        if (op.endsWith("like")) {
            String regex = Pattern.quote(literal(right).getAsString()).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
            return left.getAsString().matches(regex) == op.equals("like");
        }
        int c = compare(left, literal(right));
        switch (op) {
            case "=": return c == 0;
            case "<>": case "!=": return c != 0;
            case ">": return c > 0;
            case "<": return c < 0;
            case ">=": return c >= 0;
            default: return c <= 0;
        }
    }

    private static JsonElement literal(String text) {
        if (text.length() >= 2 && text.startsWith("'") && text.endsWith("'")) {
            return new JsonPrimitive(text.substring(1, text.length() - 1).replace("''", "'"));
        }
        try {
            return new JsonPrimitive(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return new JsonPrimitive(text);
        }
    }

    /**
     * Values compare as numbers whenever both parse as doubles, whatever the field's type, so a
     * text field holding '10' is not less than '9' here, though SQL text comparison would put it
     * first.
     */
    private static int compare(JsonElement a, JsonElement b) {
        try {
            return Double.compare(Double.parseDouble(a.getAsString()), Double.parseDouble(b.getAsString()));
        } catch (NumberFormatException e) {
            return a.getAsString().compareTo(b.getAsString());
        }
    }

    /** Whether the feature's point lies in the polygon (even-odd over its rings), the envelope or on the point. */
    private static boolean intersects(JsonObject shape, JsonObject point) {
        // Only point features can match; ArcGIS also tests line and polygon features against the
        // shape.
        if (point == null || !point.has("x")) {
            return false;
        }
        double x = point.get("x").getAsDouble();
        double y = point.get("y").getAsDouble();
        if (shape.has("rings")) {
            boolean inside = false;
            for (JsonElement ring : shape.getAsJsonArray("rings")) {
                JsonArray p = ring.getAsJsonArray();
                for (int i = 0, j = p.size() - 1; i < p.size(); j = i++) {
                    double xi = p.get(i).getAsJsonArray().get(0).getAsDouble(), yi = p.get(i).getAsJsonArray().get(1).getAsDouble();
                    double xj = p.get(j).getAsJsonArray().get(0).getAsDouble(), yj = p.get(j).getAsJsonArray().get(1).getAsDouble();
                    if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                        inside = !inside;
                    }
                }
            }
            return inside;
        }
        if (shape.has("xmin")) {
            return x >= shape.get("xmin").getAsDouble() && x <= shape.get("xmax").getAsDouble()
                    && y >= shape.get("ymin").getAsDouble() && y <= shape.get("ymax").getAsDouble();
        }
        return shape.has("x") && x == shape.get("x").getAsDouble() && y == shape.get("y").getAsDouble();
    }

    /** The facilities of the type nearest to x, y: {"return": "[count, JSON text of the list]"} as text. */
    private static StubServer.Response nearest(StubServer.Request request) throws IOException {
        double x = Double.parseDouble(request.param("x"));
        double y = Double.parseDouble(request.param("y"));
        String type = request.param("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement facility : StubServer.data("facility/facilities.json").getAsJsonArray()) {
            if (facility.getAsJsonObject().get("faciType").getAsString().equalsIgnoreCase(type)) {
                found.add(facility.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingDouble(f -> Math.hypot(f.get("x").getAsDouble() - x, f.get("y").getAsDouble() - y)));
        JsonArray list = new JsonArray();
        found.stream().limit(NEAREST_COUNT).forEach(list::add);
        JsonArray answer = new JsonArray();
        answer.add(String.valueOf(list.size()));
        answer.add(list.toString());
        return StubServer.Response.returned(list.size() == 0 ? null : answer);
    }

    /** The facility with the mslink: {"return": "JSON text of [facility]"}, or the nil answer. */
    private static StubServer.Response info(StubServer.Request request) {
        JsonObject facility = StubServer.find("facility/facilities.json", "mslink", request.param("mslink"));
        if (facility == null) {
            return StubServer.Response.returned(null);
        }
        JsonArray list = new JsonArray();
        list.add(facility);
        return StubServer.Response.returned(list);
    }
}
