/*
 * Downloads the full set of points of interest from one fixed URL and emits them as an array
 * parsed by a JSON mapper. Nothing happens until subscription. Each subscription performs its own
 * blocking OkHttp request on the subscribing thread, then emits the array and completes. An
 * IOException from the network or a JsonSyntaxException from parsing ends the stream through
 * onError.
 */
package hk.gov.elvador.app.data.info.datasource;

import android.util.Log;

import com.google.gson.JsonSyntaxException;

import hk.gov.elvador.app.data.info.entity.PoiEntity;
import hk.gov.elvador.app.data.info.entity.mapper.PoiEntityJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.PoiDataSource;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class PoiDataSourceImpl implements PoiDataSource {
    private String url;
    private OkHttpClient okHttpClient;

    public PoiDataSourceImpl(OkHttpClient okHttpClient, String url) {
        // Logs the configured address once for each instance created.
        Log.d("PoiDataSourceImpl", "PoiDataSourceImpl(): url" + url);
        this.okHttpClient = okHttpClient;
        this.url = url;
    }

    @Override
    public Observable<PoiEntity[]> get() {
        return Observable.create(new Observable.OnSubscribe<PoiEntity[]>() {
            @Override
            public void call(Subscriber<? super PoiEntity[]> subscriber) {
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    // A new request is made for each subscription, and no response is kept between
                    // subscribers.
                    Response response = okHttpClient.newCall(request).execute();
                    String responseString = response.body().string();
                    subscriber.onNext(new PoiEntityJsonMapper().transform(responseString));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }

            }
        });
    }
}
