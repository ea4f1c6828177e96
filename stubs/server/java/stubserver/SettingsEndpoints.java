/*
 * Stand-in for the district's services behind the settings and the web pages: the facility data
 * sources by type (url_facility_data_source) and the documents and pictures that the web pages link
 * to (opened by the app's PDF and image viewers). Data: stubs/server/data/settings.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.file.Paths;

final class SettingsEndpoints {

    private SettingsEndpoints() {
    }

    static void register() {
        StubServer.route("/facility/data-source", SettingsEndpoints::dataSources);
        StubServer.route("/web/files/", SettingsEndpoints::file);
    }

    /**
     * The sources whose TYPE is the type asked for, as {"return": "<JSON text of the array>"};
     * none gives the service's nil reply.
     */
    private static StubServer.Response dataSources(StubServer.Request request) throws IOException {
        String type = request.param("type");
        JsonArray matching = new JsonArray();
        for (JsonElement source : StubServer.data("settings/data-sources.json").getAsJsonArray()) {
            if (source.getAsJsonObject().get("TYPE").getAsString().equalsIgnoreCase(type)) {
                matching.add(source);
            }
        }
        return StubServer.Response.returned(matching.size() == 0 ? null : matching);
    }

    /** A file of data/settings/files by its name, the last segment of the path. */
    private static StubServer.Response file(StubServer.Request request) throws IOException {
        return StubServer.Response.file("settings/files/" + Paths.get(request.path).getFileName());
    }
}
