package hk.gov.elvador.app.data.util;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Builds the app's one OkHttpClient.
 */
public class HttpClientUtil {

    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * The client keeps an HTTP cache of up to 10 MiB in the app's cache directory, so a request
     * with a max-age can be answered from it. It shares the WebViews' cookies, so a session begun
     * in a web page (the social login) goes with the app's own requests (the login check).
     */
    public static OkHttpClient getOkHttpClient(Context context) {
        Cache cache = new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE);
        return new OkHttpClient.Builder().cache(cache).cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                for (Cookie cookie : cookies) {
                    CookieManager.getInstance().setCookie(url.toString(), cookie.toString());
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = new ArrayList<>();
                String header = CookieManager.getInstance().getCookie(url.toString());
                if (header != null) {
                    for (String pair : header.split(";")) {
                        Cookie cookie = Cookie.parse(url, pair.trim());
                        if (cookie != null) {
                            cookies.add(cookie);
                        }
                    }
                }
                return cookies;
            }
        }).build();
    }
}
