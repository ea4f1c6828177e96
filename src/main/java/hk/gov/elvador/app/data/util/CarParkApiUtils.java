package hk.gov.elvador.app.data.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds signed car park API URLs. The URL pattern takes the car park ids; then timestamp (epoch
 * milliseconds) and accessKey are added, and signature is the lower-case hex HMAC-SHA1 of the URL
 * so far, keyed with the secret.
 */
public class CarParkApiUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * URL of the information of the car parks with the given ids.
     */
    public static String getUrl(String urlPattern, String carParkIds, String apiKey, String apiSecret, long timestamp) {
        return sign(String.format(urlPattern, carParkIds), apiKey, apiSecret, timestamp);
    }

    /**
     * URL of the vacancies of the car parks with the given comma separated ids.
     */
    public static String getVacancyUrl(String urlPattern, String ids, String apiKey, String apiSecret, long timestamp) {
        return sign(String.format(urlPattern, ids), apiKey, apiSecret, timestamp);
    }

    private static String sign(String url, String apiKey, String apiSecret, long timestamp) {
        String signedUrl = url + (url.contains("?") ? "&" : "?") + "timestamp=" + timestamp + "&accessKey=" + apiKey;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(apiSecret.getBytes(UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(signedUrl.getBytes(UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return signedUrl + "&signature=" + hex;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
