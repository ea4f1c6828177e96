/*
 * Stand-in for the district's web services, which can't be had here: one small local HTTP server
 * (the JDK's com.sun.net.httpserver) that the app's URL settings (res/values) point at. Each
 * endpoint works its answer out from the request and the data files in stubs/server/data; what is
 * posted is kept in memory. Tests start it in their own JVM; tools/start runs it beside the app.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    /** The port that the app's URL settings name. */
    public static final int DEFAULT_PORT = 8089;

    public static final Gson GSON = new Gson();

    private static HttpServer server;

    private StubServer() {
    }

    /** One request, as an endpoint sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        /** The query as sent, for parameters that come more than once. */
        public final String rawQuery;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            rawQuery = exchange.getRequestURI().getRawQuery();
            query = parseForm(rawQuery);
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            body = readAll(exchange.getRequestBody());
        }

        public String param(String name) {
            return query.get(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** This server as the request named it, for the links in answers. */
        public String server() {
            return "http://" + headers.get("host");
        }
    }

    /** What an endpoint answers. */
    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        /** Further headers to send (Set-Cookie, Location). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Response(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response status(int status, String message) {
            return new Response(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
        }

        /** A data file with the type its name tells (see file()), 404 when there is none. */
        public static Response file(String name) throws IOException {
            Path path = StubServer.file(name);
            if (!Files.isRegularFile(path)) {
                return status(404, "no file " + name);
            }
            return new Response(200, type(name), Files.readAllBytes(path));
        }

        /**
         * The services' {"return": "<JSON text of the list>"}; for null, their nil reply
         * {"return": {"@nil": "true"}}.
         */
        public static Response returned(JsonArray list) {
            JsonObject answer = new JsonObject();
            if (list == null) {
                JsonObject nil = new JsonObject();
                nil.addProperty("@nil", "true");
                answer.add("return", nil);
            } else {
                answer.addProperty("return", list.toString());
            }
            return json(answer);
        }
    }

    public interface Endpoint {
        Response handle(Request request) throws IOException;
    }

    /** Starts the server on the port once; later calls leave it running. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            // Started already from a test sandbox of its own (another class loader): it answers.
            return;
        }
        server.setExecutor(Executors.newCachedThreadPool());
        register();
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Each group of endpoints adds its paths here. */
    private static void register() {
        SectorEndpoints.register();
        CarParkEndpoints.register();
        HomeEndpoints.register();
        SettingsEndpoints.register();
        MapEndpoints.register();
        LayerEndpoints.register();
        FacilityEndpoints.register();
        RoutingEndpoints.register();
        PoiEndpoints.register();
        WalkingEndpoints.register();
        WebEndpoints.register();
    }

    /** Answers requests under the path with the endpoint; an exception becomes a 500. */
    public static void route(String path, Endpoint endpoint) {
        server.createContext(path, exchange -> {
            Response response;
            try {
                response = endpoint.handle(new Request(exchange));
            } catch (RuntimeException | IOException e) {
                response = Response.status(500, String.valueOf(e));
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            response.headers.forEach(exchange.getResponseHeaders()::set);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        });
    }

    /** A data file beside the server (stubs/server/data), parsed as JSON. */
    public static JsonElement data(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8));
    }

    /** The path of a data file beside the server (stubs/server/data, or the stub.server.data property). */
    public static Path file(String name) {
        return Paths.get(System.getProperty("stub.server.data", "stubs/server/data"), name);
    }

    /** The content type of a file by its name: a PDF, a PNG, a CSV, else a JPEG. */
    static String type(String name) {
        return name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".csv") ? "text/csv" : "image/jpeg";
    }

    /** The first object of the data file's array whose key has the value, or null. */
    static JsonObject find(String file, String key, String value) {
        try {
            for (JsonElement element : data(file).getAsJsonArray()) {
                if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                    return element.getAsJsonObject();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** Hex HMAC-SHA1 of the text, keyed with the secret: how the signed services sign their URLs. */
    static String hmacSha1Hex(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One value of an encoded polyline: zigzag-signed, in 5-bit groups plus 63, lowest first. */
    static void encodePolylineValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    public static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server until the process ends; the port is the first argument or stub.server.port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("stub.server.port", DEFAULT_PORT);
        start(port);
        System.out.println("stub server on http://localhost:" + port + "/");
    }
}
