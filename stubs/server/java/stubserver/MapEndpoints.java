/*
 * Stand-in for the feeds the map screen reads: the current weather (url_current_weather), the
 * government notices (url_gov_notification) and the special traffic news
 * (url_special_traffic_news). Each is made from a data file in stubs/server/data/map with `en`,
 * `tc` and `timestamp`: expired notices are left out, items come newest first, and each
 * language's ribbon is made from its items.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MapEndpoints {
    private static final String[] LANGUAGES = {"en", "tc"};

    private MapEndpoints() {
    }

    static void register() {
        StubServer.route("/weather/current", request -> wrap("CurrentWeather", StubServer.data("map/weather.json")));
        StubServer.route("/notifications/gov", request -> wrap("detailsOfGovHKNotif",
                feed("map/gov-notifications.json", "scheduleTs", "msg", true)));
        StubServer.route("/notifications/special-traffic-news", request -> wrap("specialTrafficNews",
                feed("map/special-traffic-news.json", "referenceDate", "summary", false)));
    }

    private static StubServer.Response wrap(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        return StubServer.Response.json(answer);
    }

    /**
     * The file's items per language, newest first by the time field (without the expired ones if
     * asked), and a ribbon per language: the ribbon field of each item, in that order.
     */
    private static JsonObject feed(String file, String timeField, String ribbonField, boolean dropExpired)
            throws IOException {
        JsonObject data = StubServer.data(file).getAsJsonObject();
        long now = System.currentTimeMillis();
        JsonObject answer = new JsonObject();
        answer.add("timestamp", data.get("timestamp"));
        for (String language : LANGUAGES) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray(language)) {
                JsonObject object = item.getAsJsonObject();
                if (!dropExpired || !object.has("expTs") || object.get("expTs").getAsLong() > now) {
                    items.add(object);
                }
            }
            items.sort(Comparator.comparingLong((JsonObject item) -> item.get(timeField).getAsLong()).reversed());
            JsonArray list = new JsonArray();
            StringBuilder ribbon = new StringBuilder();
            for (JsonObject item : items) {
                list.add(item);
                ribbon.append(ribbon.length() == 0 ? "" : "    ").append(item.get(ribbonField).getAsString());
            }
            answer.add(language, list);
            answer.addProperty(language + "Ribbon", ribbon.toString());
        }
        return answer;
    }
}
