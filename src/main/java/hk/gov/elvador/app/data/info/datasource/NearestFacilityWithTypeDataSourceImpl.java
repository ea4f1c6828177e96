/*
 * Fetches the facilities of one type nearest to a coordinate from a web service and emits them as
 * a list. list() only builds the Observable. Each subscription formats the URL from the pattern,
 * runs a blocking OkHttp call on the subscribing thread, and hands the body text to a JSON mapper.
 * A successful subscription emits one list followed by completion, and an IOException goes to
 * onError instead.
 */
package hk.gov.elvador.app.data.info.datasource;

import android.util.Log;

import hk.gov.elvador.app.data.info.entity.WsFacilityInfoEntity;
import hk.gov.elvador.app.data.info.entity.mapper.NearestFacilityWithTypeJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.NearestFacilityWithTypeDataSource;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class NearestFacilityWithTypeDataSourceImpl implements NearestFacilityWithTypeDataSource {
    private OkHttpClient okHttpClient;
    /**
     * Format pattern that list() fills positionally with x, y and the facility type, in that
     * order.
     */
    private String urlPattern;

    @Inject
    public NearestFacilityWithTypeDataSourceImpl(OkHttpClient okHttpClient, String urlPattern) {
        this.okHttpClient = okHttpClient;
        this.urlPattern = urlPattern;
    }

    /**
     * Get the nearest facilities of a type from web service with a request.
     *
     * @return An observable emitting the list of facility entities.
     */
    @Override
    public Observable<List<WsFacilityInfoEntity>> list(BigDecimal x, BigDecimal y, final String facilityType) {
        return Observable.create(new Observable.OnSubscribe<List<WsFacilityInfoEntity>>() {
            @Override
            public void call(Subscriber<? super List<WsFacilityInfoEntity>> subscriber) {
                try {
                    // Both coordinates are cut to six decimals with ROUND_FLOOR, which rounds
                    // toward negative infinity: 114.1234567 becomes "114.123456" and -22.1234567
                    // becomes "-22.123457". toPlainString keeps exponent notation out of the URL.
                    String url = String.format(urlPattern,
                            x.setScale(6, BigDecimal.ROUND_FLOOR).toPlainString(),
                            y.setScale(6, BigDecimal.ROUND_FLOOR).toPlainString(),
                            facilityType);
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    // execute() blocks the subscribing thread for the whole round trip.
                    Response response = okHttpClient.newCall(request).execute();
                    Log.d("AAA", "Nearest Facility Url is " + url);
                    // string() reads the entire response body into memory before mapping.
                    String responseString = response.body().string();
                    subscriber.onNext(new NearestFacilityWithTypeJsonMapper().transformCollection(responseString));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    // there was an error getting remote wsFacilityEntities
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        });
    }
}
