/*
 * Requests a route between two latitude/longitude points over HTTP and emits the parsed
 * RoutingResultEntity through an RxJava Observable. The URL is built from the configured pattern
 * by RoutingUrlUtil. The request is sent only on subscription and runs synchronously on the
 * subscribing thread, and each subscription repeats it. A single result is followed by
 * onCompleted, and IO or JSON errors go to onError instead.
 */
package hk.gov.elvador.app.data.routing.datasource;

import hk.gov.elvador.app.data.routing.entity.RoutingResultEntity;
import hk.gov.elvador.app.data.routing.entity.mapper.RoutingResultEntityJsonMapper;
import hk.gov.elvador.app.data.util.RoutingUrlUtil;
import hk.gov.elvador.app.domain.routing.datasource.RoutingDataSource;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class RoutingDataSourceImpl implements RoutingDataSource {

    private OkHttpClient okHttpClient;
    private String urlPattern;

    public RoutingDataSourceImpl(OkHttpClient okHttpClient, String urlPattern) {
        this.okHttpClient = okHttpClient;
        this.urlPattern = urlPattern;
    }

    @Override
    public Observable result(final double lat1, final double lng1, final double lat2, final double lng2) {
        return Observable.create(new Observable.OnSubscribe<RoutingResultEntity>() {
            @Override
            public void call(Subscriber<? super RoutingResultEntity> subscriber) {
                try {
                    // The two points are passed to RoutingUrlUtil in start-then-end order.
                    String url = RoutingUrlUtil.getRoutingApiUrl(urlPattern, lat1, lng1, lat2, lng2);
                    Request request = new Request.Builder().url(url).build();
                    String jsonString = okHttpClient.newCall(request).execute().body().string();
                    subscriber.onNext(new RoutingResultEntityJsonMapper().transform(jsonString));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
                catch (JSONException e) {
                    // JSON errors are also printed to the standard error stream before being
                    // forwarded, while IO errors are only forwarded.
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
