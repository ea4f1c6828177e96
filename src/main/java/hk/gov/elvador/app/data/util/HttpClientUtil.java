package hk.gov.elvador.app.data.util;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Builds the app's one OkHttpClient.
 */
public class HttpClientUtil {

    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * The client keeps an HTTP cache of up to 10 MiB in the app's cache directory, so a request
     * with a max-age can be answered from it.
     */
    public static OkHttpClient getOkHttpClient(Context context) {
        Cache cache = new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE);
        return new OkHttpClient.Builder().cache(cache).build();
    }
}
