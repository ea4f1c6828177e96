/*
 * Stand-in for the district's home and social-login services: the highlight posts of the home
 * screen with the newest app version and the current special notice (url_highlight_post), their
 * pictures, the web login page that begins a session (url_social_login, ending on
 * /fb/index-nofb.php), and the login check that answers from that session (url_social_check_login).
 * Data: stubs/server/data/home.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class HomeEndpoints {
    private static final String SESSION = "session";

    /** Special notices published while the server runs, beside those of the data file. */
    private static final List<JsonObject> published = new CopyOnWriteArrayList<>();
    /** Session id -> the user who logged in through the web login page. */
    private static final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    private HomeEndpoints() {
    }

    static void register() {
        StubServer.route("/home/highlight-posts", HomeEndpoints::highlightPosts);
        StubServer.route("/home/special-notice", HomeEndpoints::specialNotice);
        StubServer.route("/home/images/", request ->
                StubServer.Response.file("home/images/" + Paths.get(request.path).getFileName()));
        StubServer.route("/web/login", HomeEndpoints::login);
        StubServer.route("/fb/index-nofb.php", request -> page("Logged in",
                user(request) == null ? "<p>Not logged in.</p>" : "<p>Logged in as " + user(request).get("name").getAsString() + ".</p>"
                        + PoiEndpoints.loginScript(user(request).get("id").getAsString())));
        StubServer.route("/login/check", HomeEndpoints::checkLogin);
    }

    /**
     * The posts already published, newest first, each with its message as "date\nChinese\nEnglish";
     * the app version; and the special notice whose time window holds now (times in seconds), or {}.
     */
    private static StubServer.Response highlightPosts(StubServer.Request request) throws IOException {
        JsonObject data = StubServer.data("home/highlight-posts.json").getAsJsonObject();
        String server = request.server();
        OffsetDateTime now = OffsetDateTime.now();
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            OffsetDateTime created = OffsetDateTime.parse(post.get("createdTime").getAsString());
            if (published(post)) {
                JsonObject result = new JsonObject();
                result.add("id", post.get("id"));
                result.add("createdTime", post.get("createdTime"));
                result.add("title", post.get("title"));
                result.addProperty("message", created.format(DateTimeFormatter.ISO_LOCAL_DATE) + "\n"
                        + post.get("zh").getAsString() + "\n" + post.get("en").getAsString());
                result.addProperty("image", server + "/home/images/" + post.get("image").getAsString());
                result.add("type", post.get("type"));
                result.add("from", post.get("from"));
                posts.add(result);
            }
        }
        posts.sort(Comparator.comparing((JsonObject p) -> OffsetDateTime.parse(p.get("createdTime").getAsString())).reversed());
        JsonArray results = new JsonArray();
        posts.forEach(results::add);

        JsonObject special = new JsonObject();
        for (JsonObject notice : notices()) {
            long start = OffsetDateTime.parse(notice.get("startTime").getAsString()).toEpochSecond();
            long end = OffsetDateTime.parse(notice.get("endTime").getAsString()).toEpochSecond();
            if (start < now.toEpochSecond() && now.toEpochSecond() < end && special.size() == 0) {
                special.addProperty("startTime", start);
                special.addProperty("endTime", end);
                special.addProperty("source", server + notice.get("source").getAsString());
                special.addProperty("target", server + notice.get("target").getAsString());
                special.add("shareId", notice.get("shareId"));
                special.add("ratio", notice.get("ratio"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.add("app_version", data.get("app_version"));
        answer.add("special_promotion", special);
        return StubServer.Response.json(answer);
    }

    /** Whether the post is published: its createdTime is not after now. */
    static boolean published(JsonObject post) {
        return !OffsetDateTime.parse(post.get("createdTime").getAsString()).isAfter(OffsetDateTime.now());
    }

    /** The notices published while the server runs, newest first, then those of the data file. */
    static List<JsonObject> notices() throws IOException {
        List<JsonObject> notices = new ArrayList<>(published);
        StubServer.data("home/highlight-posts.json").getAsJsonObject().getAsJsonArray("notices")
                .forEach(n -> notices.add(n.getAsJsonObject()));
        return notices;
    }

    /** POST publishes a notice (the data file's form); DELETE ?shareId= withdraws it. */
    private static StubServer.Response specialNotice(StubServer.Request request) {
        if ("POST".equals(request.method)) {
            JsonObject notice = StubServer.GSON.fromJson(request.bodyText(), JsonObject.class);
            published.add(0, notice);
            return StubServer.Response.json(notice);
        }
        if ("DELETE".equals(request.method)) {
            published.removeIf(n -> n.get("shareId").getAsString().equals(request.param("shareId")));
            return StubServer.Response.json(published.size());
        }
        return StubServer.Response.status(405, "POST or DELETE");
    }

    /**
     * GET: the login form. POST user=<id or name>: a known user gets a new session (cookie) and is
     * sent on to /fb/index-nofb.php; an unknown one sees the form again.
     */
    private static StubServer.Response login(StubServer.Request request) throws IOException {
        String form = "<form method=\"post\" action=\"/web/login\"><input name=\"user\"/>"
                + "<button type=\"submit\">Log in</button></form>";
        if (!"POST".equals(request.method)) {
            return page("Log in", form);
        }
        String user = StubServer.parseForm(request.bodyText()).get("user");
        for (JsonElement element : StubServer.data("home/users.json").getAsJsonArray()) {
            JsonObject known = element.getAsJsonObject();
            if (known.get("id").getAsString().equals(user) || known.get("name").getAsString().equalsIgnoreCase(user)) {
                String session = UUID.randomUUID().toString();
                sessions.put(session, known);
                StubServer.Response response = new StubServer.Response(302, "text/html", new byte[0]);
                response.headers.put("Set-Cookie", SESSION + "=" + session + "; Path=/");
                response.headers.put("Location", "/fb/index-nofb.php");
                return response;
            }
        }
        StubServer.Response response = page("Log in", "<p>Unknown user.</p>" + form);
        return new StubServer.Response(401, response.contentType, response.body);
    }

    /** {"ok":true,"result":{id,name}} for the user of the session cookie, else {"ok":false}. */
    private static StubServer.Response checkLogin(StubServer.Request request) {
        JsonObject user = user(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", user != null);
        if (user != null) {
            answer.add("result", user);
        }
        return StubServer.Response.json(answer);
    }

    /** The user whose session the request's cookie names, or null. */
    private static JsonObject user(StubServer.Request request) {
        String cookies = request.headers.get("cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION) && sessions.containsKey(pair[1])) {
                    return sessions.get(pair[1]);
                }
            }
        }
        return null;
    }

    static StubServer.Response page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return new StubServer.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
