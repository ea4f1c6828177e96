/*
 * Stand-in for the car-park services (the car parks themselves are features of layer 265 of the EKE
 * map service, data/arcgis/EKE/265.json, served by FacilityEndpoints):
 * - /carparks/vacancy?id=a,b,...&timestamp&accessKey&signature: the live vacancies of the ids asked;
 * - /carparks/info?id=...&timestamp&accessKey&signature: one car park's details;
 *   both signed as CarParkApiUtils signs them (hex HMAC-SHA1 of the URL before "&signature", keyed
 *   with the access key's secret);
 * - /carparks (header ocp-apim-subscription-key): the second vacancy feed, {"carparks": [...]};
 * - /carparks/photos/<file>: the car parks' photos.
 * Upload times are now less the data's "secondsAgo". Data: stubs/server/data/carpark.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class CarParkEndpoints {
    private CarParkEndpoints() {
    }

    static void register() {
        StubServer.route("/carparks/vacancy", request -> signed(request, ids -> {
            JsonArray results = new JsonArray();
            for (JsonElement e : StubServer.data("carpark/vacancy.json").getAsJsonArray()) {
                JsonObject vacancy = e.getAsJsonObject().deepCopy();
                if (ids.contains(vacancy.get("_id").getAsString())) {
                    vacancy.addProperty("lastUploadDate", ago(vacancy.remove("secondsAgo").getAsLong()));
                    results.add(vacancy);
                }
            }
            return results;
        }));
        StubServer.route("/carparks/info", request -> signed(request, ids -> {
            for (JsonElement info : StubServer.data("carpark/info.json").getAsJsonArray()) {
                if (info.getAsJsonObject().get("_id").getAsString().equals(ids.get(0))) {
                    return info;
                }
            }
            return null;
        }));
        StubServer.route("/carparks/photos/", request -> {
            Path file = Paths.get(System.getProperty("stub.server.data", "stubs/server/data"), "carpark", "photos")
                    .resolve(Paths.get(request.path).getFileName().toString());
            return Files.exists(file) ? new StubServer.Response(200, "image/png", Files.readAllBytes(file))
                    : StubServer.Response.status(404, "no such photo");
        });
        StubServer.route("/carparks", request -> {
            JsonArray keys = StubServer.data("carpark/keys.json").getAsJsonObject().getAsJsonArray("feedSubscriptionKeys");
            String key = request.headers.get("ocp-apim-subscription-key");
            if (key == null || !keys.contains(new com.google.gson.JsonPrimitive(key))) {
                return StubServer.Response.status(401, "missing or unknown subscription key");
            }
            JsonArray carparks = new JsonArray();
            for (JsonElement e : StubServer.data("carpark/feed.json").getAsJsonArray()) {
                JsonObject carpark = e.getAsJsonObject().deepCopy();
                carpark.addProperty("bay_last_update", ago(carpark.remove("secondsAgo").getAsLong()));
                carparks.add(carpark);
            }
            JsonObject answer = new JsonObject();
            answer.add("carparks", carparks);
            return StubServer.Response.json(answer);
        });
    }

    private interface Results {
        JsonElement of(List<String> ids) throws IOException;
    }

    /** {"results": ...} for the ids asked, if the access key is known and the signature its secret's. */
    private static StubServer.Response signed(StubServer.Request request, Results results) throws IOException {
        String id = request.param("id");
        String accessKey = request.param("accessKey");
        String secret = null;
        for (JsonElement key : StubServer.data("carpark/keys.json").getAsJsonObject().getAsJsonArray("apiKeys")) {
            if (key.getAsJsonObject().get("accessKey").getAsString().equals(accessKey)) {
                secret = key.getAsJsonObject().get("secret").getAsString();
            }
        }
        if (id == null || secret == null || request.param("timestamp") == null) {
            return StubServer.Response.status(401, "missing id, timestamp or unknown access key");
        }
        String url = "http://" + request.headers.get("host") + request.path + "?id=" + id
                + "&timestamp=" + request.param("timestamp") + "&accessKey=" + accessKey;
        if (!hmacSha1Hex(secret, url).equals(request.param("signature"))) {
            return StubServer.Response.status(403, "bad signature");
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results.of(Arrays.asList(id.split(","))));
        return StubServer.Response.json(answer);
    }

    private static String ago(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
        return format.format(new Date(System.currentTimeMillis() - seconds * 1000));
    }

    private static String hmacSha1Hex(String secret, String text) {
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
}
