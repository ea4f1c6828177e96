/*
 * Stand-in for the district's web pages that the app opens in its WebViews: under /web/ (beside
 * /web/login and /web/files/), the pages of the url_* settings with their title and text from
 * stubs/server/data/web/pages.json in the language asked, a published highlight post's page
 * (url_social_post, data/home) and a special notice's source and target pages. Each page defines what
 * the app calls on it: closeSection() on Back and setImage(data, name) after an image pick.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class WebEndpoints {
    private static final String WEB = "/web/";
    private static final String POST = "social-post/";
    /** closeSection() hides the page's section; setImage() shows the picked image (Base64, named "1.<type>"). */
    private static final String SCRIPT = "<script>function closeSection() { document.getElementById('section').hidden = true; }"
            + " function setImage(data, name) { var image = document.getElementById('image');"
            + " image.src = 'data:image/' + name.split('.').pop() + ';base64,' + data; image.alt = name; image.hidden = false; }</script>";

    private WebEndpoints() {
    }

    static void register() {
        StubServer.route(WEB, WebEndpoints::page);
    }

    /**
     * The page of the path in the language asked (lang=en, else Chinese: tc, or zh from the notice
     * dialog): one of pages.json; social-post/<id> for a published post (its message in that
     * language, its picture); a notice's source or target (its shareId and dates). Else 404.
     */
    private static StubServer.Response page(StubServer.Request request) throws IOException {
        String lang = "en".equals(request.param("lang")) ? "en" : "tc";
        String name = request.path.substring(WEB.length());
        JsonObject pages = StubServer.data("web/pages.json").getAsJsonObject();
        if (pages.has(name)) {
            JsonObject page = pages.getAsJsonObject(name).getAsJsonObject(lang);
            return page(page.get("title").getAsString(), "<p>" + page.get("text").getAsString() + "</p>");
        }
        if (name.startsWith(POST)) {
            for (JsonElement element : StubServer.data("home/highlight-posts.json").getAsJsonObject().getAsJsonArray("posts")) {
                JsonObject post = element.getAsJsonObject();
                if (post.get("id").getAsString().equals(name.substring(POST.length())) && HomeEndpoints.published(post)) {
                    return page(post.get("en".equals(lang) ? "en" : "zh").getAsString(),
                            "<img src=\"/home/images/" + post.get("image").getAsString() + "\">");
                }
            }
        }
        for (JsonObject notice : HomeEndpoints.notices()) {
            if (request.path.equals(notice.get("source").getAsString()) || request.path.equals(notice.get("target").getAsString())) {
                return page(notice.get("shareId").getAsString(), "<p>" + notice.get("startTime").getAsString().substring(0, 10)
                        + " – " + notice.get("endTime").getAsString().substring(0, 10) + "</p>");
            }
        }
        return StubServer.Response.status(404, "no page " + request.path);
    }

    /** The page with its title as heading in the section that closeSection() hides, and the picked image's place. */
    private static StubServer.Response page(String title, String content) {
        return HomeEndpoints.page(title, "<section id=\"section\"><h1>" + title + "</h1>" + content + "</section>"
                + "<img id=\"image\" hidden>" + SCRIPT);
    }
}
