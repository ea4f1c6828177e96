/*
 * Fetches current weather from a fixed URL and emits it as one CurrentWeatherEntity through an
 * RxJava Observable. Each subscription runs one blocking OkHttp request on the subscribing thread,
 * reads the whole body and converts it with CurrentWeatherEntityJsonMapper. It then calls onNext
 * and onCompleted; an IOException or JSONException reaches onError instead, and nothing is
 * emitted.
 */
package hk.gov.elvador.app.data.info.datasource;

import hk.gov.elvador.app.data.info.entity.CurrentWeatherEntity;
import hk.gov.elvador.app.data.info.entity.mapper.CurrentWeatherEntityJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.CurrentWeatherDataSource;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * implementation of {@link CurrentWeatherDataSource}
 */
public class CurrentWeatherDataSourceImpl implements CurrentWeatherDataSource {
    private OkHttpClient okHttpClient;
    private String url;

    public CurrentWeatherDataSourceImpl(OkHttpClient okHttpClient, String url) {
        this.okHttpClient = okHttpClient;
        this.url = url;
    }

    @Override
    public Observable<CurrentWeatherEntity> get() {
        return Observable.create(new Observable.OnSubscribe<CurrentWeatherEntity>() {

            @Override
            public void call(Subscriber<? super CurrentWeatherEntity> subscriber) {
                try {
                    Request request = new Request.Builder().url(url).build();
                    Response response = okHttpClient.newCall(request).execute();
                    // Only the body text is used; the status code and headers are not read, and no
                    // cache control is set on the request.
                    String json = response.body().string();
                    CurrentWeatherEntity entity = new CurrentWeatherEntityJsonMapper().transform(json);

                    subscriber.onNext(entity);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } catch (JSONException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }


        });
    }
}
