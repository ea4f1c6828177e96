/*
 * Loads facility entries of one type as a list through an RxJava Observable. On each subscription
 * the type is formatted into urlPattern and one blocking OkHttp request fetches the body.
 * FacilityDataSourceJsonMapper turns the body into a list, which is emitted once before
 * completion. Only IOException is caught and sent to onError.
 */
package hk.gov.elvador.app.data.info.datasource;

import android.util.Log;

import hk.gov.elvador.app.data.info.entity.FacilityDataSourceEntity;
import hk.gov.elvador.app.data.info.entity.mapper.FacilityDataSourceJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.FacilityDataSourceDataSource;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class FacilityDataSourceDataSourceImpl implements FacilityDataSourceDataSource {

    private OkHttpClient okHttpClient;
    private String urlPattern;

    @Inject
    public FacilityDataSourceDataSourceImpl(OkHttpClient okHttpClient, String urlPattern) {
        this.okHttpClient = okHttpClient;
        this.urlPattern = urlPattern;
    }

    @Override
    public Observable<List<FacilityDataSourceEntity>> get(final String type) {
        return Observable.create(new Observable.OnSubscribe<List<FacilityDataSourceEntity>>() {

            @Override
            public void call(Subscriber<? super List<FacilityDataSourceEntity>> subscriber) {
                try {

                    // urlPattern is a java.util.Formatter pattern: a single %s is replaced by
                    // type, while a pattern with a second argument specifier throws
                    // MissingFormatArgumentException here.
                    String url = String.format(urlPattern,type);
                    Log.d("AAA","Data: " + url);
                    Request request = new Request.Builder().url(url).build();
                    Response response = okHttpClient.newCall(request).execute();
                    String data = response.body().string();
                    Log.d("AAA","Result " + data);
                    List<FacilityDataSourceEntity> result = new FacilityDataSourceJsonMapper().transformCollection(data);
                    // size() is called on the mapper's result, so this line relies on the mapper
                    // returning a list, even an empty one.
                    Log.d("AAA","Converted count " + result.size());
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }


        });
    }
}
