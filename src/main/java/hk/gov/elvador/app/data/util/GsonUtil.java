package hk.gov.elvador.app.data.util;

import com.google.gson.GsonBuilder;

/**
 * Gson builders shared by the JSON mappers. Keys are the field names as they are (no naming
 * policy). A date that does not match the pattern is still read when it is ISO 8601.
 */
public class GsonUtil {

    /**
     * Dates as "2017-05-04T08:00:00+0800" (RFC 822 offset).
     */
    public static GsonBuilder getDefaultGsonBuilder() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Dates as ISO 8601 with milliseconds and a time zone, "Z" for UTC:
     * "2017-05-04T00:00:00.000Z" or "2017-05-04T08:00:00.000+08:00".
     */
    public static GsonBuilder getGsonWithTimeZone() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    }
}
