/*
 * Stand-in for the district's services behind the point-of-interest pages: the ratings of each point
 * by user (or, without a login, by device) and their average, the comments with their photos (a
 * multipart insert by a logged-in user), the logged-in user behind a token (base_url_ratings); the
 * persona submit after a social login (base_url_social, and base_url_api for the tour screen); and the questionnaire submits, first-run and
 * daily (base_url_questionnaire). Seed data in stubs/server/data/poi (login tokens of the users of
 * data/home/users.json, ratings, comments); what is posted is kept in memory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PoiEndpoints {
    private static final String COMMENT_IMAGES = "/ratings/comments/images/";
    private static final String USER_PICTURES = "/ratings/users/";

    /** poi id -> owner (user id, or "device:" + device id) -> rating; seeded from ratings.json. */
    private static Map<Integer, Map<String, Double>> ratings;
    /** Every comment, seeded from comments.json, then the posted ones. */
    private static List<JsonObject> comments;
    /** Photos posted with comments, by the file name given them here. */
    private static final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    /** Posted submits: persona, questionnaire and daily questionnaire, each with its form fields. */
    private static final List<JsonObject> submits = new CopyOnWriteArrayList<>();

    private PoiEndpoints() {
    }

    static void register() {
        StubServer.route("/ratings/", PoiEndpoints::ratingsService);
        StubServer.route("/social/persona/facebook", request -> submit("persona", request));
        StubServer.route("/api/persona/facebook", request -> submit("persona", request));
        StubServer.route("/questionnaire/questionnaire/daily", request -> submit("daily", request));
        StubServer.route("/questionnaire/questionnaire", request -> submit("questionnaire", request));
    }

    private static StubServer.Response ratingsService(StubServer.Request request) throws IOException {
        load();
        String path = request.path;
        boolean post = "POST".equals(request.method);
        if (path.equals("/ratings/ratings")) {
            return post ? rate(StubServer.parseForm(request.bodyText())) : rating(request.query);
        } else if (path.equals("/ratings/ratings/average")) {
            return average(Integer.parseInt(request.param("poi_id")));
        } else if (path.equals("/ratings/comments")) {
            return post ? addComment(request) : comments(request);
        } else if (path.startsWith(COMMENT_IMAGES)) {
            String name = path.substring(COMMENT_IMAGES.length());
            return photos.containsKey(name) ? new StubServer.Response(200, StubServer.type(name), photos.get(name))
                    : StubServer.Response.file("poi/" + name);
        } else if (path.equals("/ratings/user")) {
            JsonObject user = userByToken(request.param("token"));
            JsonObject answer = new JsonObject();
            answer.add("data", user == null ? null : userData(request, user));
            return StubServer.Response.json(StubServer.GSON.toJson(answer));
        } else if (path.startsWith(USER_PICTURES)) {
            return StubServer.Response.file("poi/user.png");
        }
        return StubServer.Response.status(404, "no such service " + path);
    }

    /** {"data":{"rating"}} of the owner asked for, {"data":null} when they have not rated the point. */
    private static StubServer.Response rating(Map<String, String> params) {
        Double rating = ratingsOf(Integer.parseInt(params.get("poi_id"))).get(String.valueOf(owner(params.get("user_token"), params.get("device_id"))));
        JsonObject answer = new JsonObject();
        if (rating != null) {
            JsonObject data = new JsonObject();
            data.addProperty("rating", rating);
            answer.add("data", data);
        } else {
            answer.add("data", null);
        }
        return StubServer.Response.json(StubServer.GSON.toJson(answer));
    }

    /** Stores (or replaces) the owner's rating, 0 to 5. */
    private static StubServer.Response rate(Map<String, String> form) {
        String owner = owner(form.get("user_token"), form.get("device_id"));
        double rating = Double.parseDouble(form.get("rating"));
        if (owner == null || rating < 0 || rating > 5) {
            return StubServer.Response.status(400, "a rating from 0 to 5 by a known user or a device");
        }
        ratingsOf(Integer.parseInt(form.get("poi_id"))).put(owner, rating);
        return StubServer.Response.json("{}");
    }

    /** {"data":{"averageRating"}} over every owner's rating of the point, {"data":null} with none. */
    private static StubServer.Response average(int poiId) {
        Map<String, Double> all = ratingsOf(poiId);
        JsonObject answer = new JsonObject();
        if (all.isEmpty()) {
            answer.add("data", null);
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("averageRating", all.values().stream().mapToDouble(Double::doubleValue).average().getAsDouble());
            answer.add("data", data);
        }
        return StubServer.Response.json(StubServer.GSON.toJson(answer));
    }

    /** {"data":[{from:{name,picture},message,attachment:{media:{image:{src}}}}]} of the point, newest first. */
    private static StubServer.Response comments(StubServer.Request request) throws IOException {
        String poiId = request.param("poi_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (comment.get("poi_id").getAsString().equals(poiId)) {
                found.add(comment);
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> Instant.parse(c.get("time").getAsString())).reversed());
        String server = request.server();
        JsonArray data = new JsonArray();
        for (JsonObject comment : found) {
            JsonObject user = userById(comment.get("user").getAsString());
            JsonObject from = new JsonObject();
            from.add("name", user.get("name"));
            from.addProperty("picture", server + USER_PICTURES + user.get("id").getAsString() + ".png");
            JsonObject item = new JsonObject();
            item.add("from", from);
            item.add("message", comment.get("message"));
            if (comment.has("photo")) {
                JsonObject image = new JsonObject();
                image.addProperty("src", server + COMMENT_IMAGES + comment.get("photo").getAsString());
                JsonObject media = new JsonObject();
                media.add("image", image);
                JsonObject attachment = new JsonObject();
                attachment.add("media", media);
                item.add("attachment", attachment);
            }
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return StubServer.Response.json(answer.toString());
    }

    /**
     * Multipart parts action=addcomment, poiid, useraccesstoken, message and/or an image part
     * "attachment"; {"error":{message,code}} for an unknown token or an empty comment, else {"id"}.
     */
    private static StubServer.Response addComment(StubServer.Request request) {
        Map<String, Part> parts = multipart(request);
        JsonObject user = parts.containsKey("useraccesstoken") ? userByToken(parts.get("useraccesstoken").text()) : null;
        String message = parts.containsKey("message") ? parts.get("message").text() : null;
        Part photo = parts.get("attachment");
        if (!parts.containsKey("action") || !"addcomment".equals(parts.get("action").text())) {
            return error("Unknown action", 100);
        } else if (user == null) {
            return error("Invalid OAuth access token.", 190);
        } else if ((message == null || message.isEmpty()) && (photo == null || photo.data.length == 0)) {
            return error("A comment needs a message or a photo.", 100);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("poi_id", Integer.parseInt(parts.get("poiid").text()));
        comment.add("user", user.get("id"));
        comment.addProperty("message", message);
        comment.addProperty("time", Instant.now().toString());
        if (photo != null && photo.data.length > 0) {
            String name = "posted-" + (photos.size() + 1) + "-" + photo.fileName;
            photos.put(name, photo.data);
            comment.addProperty("photo", name);
        }
        comments.add(comment);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", comment.get("poi_id").getAsString() + "_" + comments.size());
        return StubServer.Response.json(answer.toString());
    }

    /**
     * POST: keeps the form fields as a submit of the kind; GET ?device_id=: the submits of that kind
     * from the device, oldest first.
     */
    private static StubServer.Response submit(String kind, StubServer.Request request) {
        if ("POST".equals(request.method)) {
            JsonObject submit = new JsonObject();
            submit.addProperty("kind", kind);
            StubServer.parseForm(request.bodyText()).forEach(submit::addProperty);
            submits.add(submit);
            return StubServer.Response.json("{}");
        }
        JsonArray found = new JsonArray();
        for (JsonObject submit : submits) {
            if (submit.get("kind").getAsString().equals(kind) && submit.has("device_id")
                    && submit.get("device_id").getAsString().equals(request.param("device_id"))) {
                found.add(submit);
            }
        }
        return StubServer.Response.json(found.toString());
    }

    /** The tags that the token's user, else the device, last sent in each questionnaire submit (once-off, daily). */
    static List<String> answeredTags(String token, String device) {
        String owner = owner(token, device);
        Map<String, JsonArray> last = new LinkedHashMap<>();
        for (JsonObject submit : submits) {
            if (owner != null && submit.has("tags") && owner.equals(owner(text(submit, "token"), text(submit, "device_id")))) {
                last.put(submit.get("kind").getAsString(), JsonParser.parseString(submit.get("tags").getAsString()).getAsJsonArray());
            }
        }
        List<String> tags = new ArrayList<>();
        last.values().forEach(array -> array.forEach(tag -> tags.add(tag.getAsString())));
        return tags;
    }

    // --- helpers

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : null;
    }

    private static synchronized void load() throws IOException {
        if (ratings != null) {
            return;
        }
        Map<Integer, Map<String, Double>> seeded = new ConcurrentHashMap<>();
        for (JsonElement element : StubServer.data("poi/ratings.json").getAsJsonArray()) {
            JsonObject rating = element.getAsJsonObject();
            seeded.computeIfAbsent(rating.get("poi_id").getAsInt(), id -> new ConcurrentHashMap<>())
                    .put(rating.get("user").getAsString(), rating.get("rating").getAsDouble());
        }
        List<JsonObject> seededComments = new CopyOnWriteArrayList<>();
        StubServer.data("poi/comments.json").getAsJsonArray().forEach(c -> seededComments.add(c.getAsJsonObject()));
        comments = seededComments;
        ratings = seeded;
    }

    private static Map<String, Double> ratingsOf(int poiId) {
        return ratings.computeIfAbsent(poiId, id -> new ConcurrentHashMap<>());
    }

    /** The user id of a known token, else "device:" + device id; null for neither. */
    private static String owner(String token, String device) {
        if (token != null && !token.isEmpty()) {
            JsonObject user = userByToken(token);
            return user == null ? null : user.get("id").getAsString();
        }
        return device == null || device.isEmpty() ? null : "device:" + device;
    }

    /** The login page's last step: hands the app (its "Android" bridge) the user's token and id. */
    static String loginScript(String userId) {
        JsonObject login = StubServer.find("poi/users.json", "id", userId);
        return login == null ? "" : "<script>if (window.Android) Android.setFacebookLogin(\"" + login.get("token").getAsString()
                + "\", \"" + userId + "\");</script>";
    }

    /** The user (home/users.json) whose login token (poi/users.json) this is, or null. */
    private static JsonObject userByToken(String token) {
        JsonObject login = StubServer.find("poi/users.json", "token", token);
        return login == null ? null : userById(login.get("id").getAsString());
    }

    private static JsonObject userById(String id) {
        return StubServer.find("home/users.json", "id", id);
    }

    /** {"id","name","picture":{"data":{"url"}}} */
    private static JsonObject userData(StubServer.Request request, JsonObject user) {
        JsonObject pictureData = new JsonObject();
        pictureData.addProperty("url", request.server() + USER_PICTURES + user.get("id").getAsString() + ".png");
        JsonObject picture = new JsonObject();
        picture.add("data", pictureData);
        JsonObject data = new JsonObject();
        data.add("id", user.get("id"));
        data.add("name", user.get("name"));
        data.add("picture", picture);
        return data;
    }

    private static StubServer.Response error(String message, int code) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("code", code);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return StubServer.Response.json(answer.toString());
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        String fileName;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data body by name, split at the boundary its Content-Type names. */
    private static Map<String, Part> multipart(StubServer.Request request) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = request.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        // ISO-8859-1 keeps one char per byte, so binary parts come back unchanged.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        for (String section : body.split(Pattern.quote(delimiter))) {
            int headersEnd = section.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headersEnd);
            String content = section.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            Part part = new Part();
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            part.fileName = file.find() ? Paths.get(file.group(1)).getFileName().toString() : null;
            part.data = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), part);
        }
        return parts;
    }
}
