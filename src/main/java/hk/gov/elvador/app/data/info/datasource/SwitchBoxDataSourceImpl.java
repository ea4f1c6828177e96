/*
 * Downloads the switch box records from one fixed URL and emits them as an array parsed by a JSON
 * mapper. Nothing is requested until a subscriber subscribes. Each subscription then makes its own
 * blocking OkHttp call on the subscribing thread, emits the array and completes. IOException and
 * JsonSyntaxException are both passed to onError.
 */
package hk.gov.elvador.app.data.info.datasource;

import com.google.gson.JsonSyntaxException;

import hk.gov.elvador.app.data.info.entity.SwitchBoxEntity;
import hk.gov.elvador.app.data.info.entity.mapper.SwitchBoxEntityJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.SwitchBoxDataSource;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class SwitchBoxDataSourceImpl implements SwitchBoxDataSource {
    private OkHttpClient okHttpClient;
    private String url;

    public SwitchBoxDataSourceImpl(OkHttpClient okHttpClient, String url) {
        this.okHttpClient = okHttpClient;
        this.url = url;
    }

    @Override
    public Observable<SwitchBoxEntity[]> get() {
        return Observable.create(new Observable.OnSubscribe<SwitchBoxEntity[]>() {
            @Override
            public void call(Subscriber<? super SwitchBoxEntity[]> subscriber) {
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    // execute() blocks the subscribing thread until the response arrives.
                    Response response = okHttpClient.newCall(request).execute();
                    String responseString = response.body().string();
                    // The mapper turns the body text into an array, and a JsonSyntaxException it
                    // throws is caught below and sent to onError.
                    subscriber.onNext(new SwitchBoxEntityJsonMapper().transform(responseString));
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
