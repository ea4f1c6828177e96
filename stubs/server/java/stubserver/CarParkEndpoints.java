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
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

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
        StubServer.route("/carparks/info", request -> signed(request,
                ids -> StubServer.find("carpark/info.json", "_id", ids.get(0))));
        StubServer.route("/carparks/photos/", request ->
                StubServer.Response.file("carpark/photos/" + Paths.get(request.path).getFileName()));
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
        String url = request.server() + request.path + "?id=" + id
                + "&timestamp=" + request.param("timestamp") + "&accessKey=" + accessKey;
        if (!StubServer.hmacSha1Hex(secret, url).equals(request.param("signature"))) {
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
}
