package hk.gov.elvador.app.data.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Fills the routing and search URL patterns, which are String.format patterns.
 */
public class RoutingUrlUtil {

    /**
     * The pattern takes the keyword, which is URL-encoded here as UTF-8.
     */
    public static String getAutoCompleteUrl(String urlPattern, String keyword) throws UnsupportedEncodingException {
        return String.format(urlPattern, URLEncoder.encode(keyword, "UTF-8"));
    }

    /**
     * The pattern takes the already encoded keyword and then the start index.
     */
    public static String formatKeywordUrl(String urlPattern, String encodedKeyword, int startIndex) {
        return String.format(Locale.US, urlPattern, encodedKeyword, startIndex);
    }

    /**
     * The pattern takes the WGS84 start point and end point as lat1, lng1, lat2, lng2.
     */
    public static String getRoutingApiUrl(String urlPattern, double lat1, double lng1, double lat2, double lng2) {
        return String.format(Locale.US, urlPattern, lat1, lng1, lat2, lng2);
    }
}
