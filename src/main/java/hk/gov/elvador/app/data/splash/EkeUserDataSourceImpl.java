/*
 * Fetches a user entity from a fixed URL with OkHttp and delivers it through an RxJava Observable
 * as one item followed by completion. The response body text is handed to EkeUserEntityJsonMapper
 * for parsing.
 */
package hk.gov.elvador.app.data.splash;

import android.util.Log;

import hk.gov.elvador.app.domain.splash.home.datasource.EkeUserDataSource;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class EkeUserDataSourceImpl implements EkeUserDataSource{

    private OkHttpClient okHttpClient;
    private String url;

    public EkeUserDataSourceImpl(OkHttpClient okHttpClient, String url) {
        this.okHttpClient = okHttpClient;
        this.url = url;
    }

    @Override
    public Observable<EkeUserEntity> get() {

        // Nothing runs until subscription, and each subscriber triggers its own request; execute
        // blocks, so the call runs on whichever thread subscribes.
        return Observable.create(new Observable.OnSubscribe<EkeUserEntity>() {
            @Override
            public void call(Subscriber<? super EkeUserEntity> subscriber) {
                Response response;
                try {
                    // Do the GET request and get response
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    response = okHttpClient.newCall(request).execute();

                    final String responseStr = response.body().string();
                    Log.d("AAA", responseStr);

                    // The mapper turns a body without a true ok flag, or unparsable JSON, into an
                    // empty entity, so such responses still emit one item and complete.
                    EkeUserEntity entity = new EkeUserEntityJsonMapper().transform(responseStr);
                    subscriber.onNext(entity);
                    subscriber.onCompleted();

                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

}
