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
     * Dates with milliseconds and their time zone: "2017-05-04T08:00:00.000+0800", or ISO 8601
     * such as "2017-05-04T00:00:00.000Z" (UTC).
     */
    public static GsonBuilder getGsonWithTimeZone() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }
}
