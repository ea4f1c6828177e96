/*
 * Supplies the government notification list as an RxJava Observable backed by one OkHttpClient and
 * one fixed URL, both set in the constructor and only read afterwards. Subscribing runs the
 * request on the subscriber's thread. The mapped GovNotificationListEntity is followed at once by
 * onCompleted, so each subscription gets at most one item.
 */
package hk.gov.elvador.app.data.info.datasource;

import hk.gov.elvador.app.data.info.entity.GovNotificationListEntity;
import hk.gov.elvador.app.data.info.entity.mapper.GovNotificationEntityJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.GovNotificationDataSource;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class GovNotificationDataSourceImpl implements GovNotificationDataSource {
    private OkHttpClient okHttpClient;
    private String url;

    public GovNotificationDataSourceImpl(OkHttpClient okHttpClient, String url) {
        this.okHttpClient = okHttpClient;
        this.url = url;
    }

    /**
     * One synchronous request per subscription. The whole body goes to
     * GovNotificationEntityJsonMapper, and IOException or JSONException from either step reaches
     * onError.
     */
    @Override
    public Observable<GovNotificationListEntity> list() {
        return Observable.create(new Observable.OnSubscribe<GovNotificationListEntity>() {

            @Override
            public void call(Subscriber<? super GovNotificationListEntity> subscriber) {
                try {
                    Request request = new Request.Builder().url(url).build();
                    Response response = okHttpClient.newCall(request).execute();
                    // string() reads the whole body into memory; only the body is used, and the
                    // status code and headers are not read.
                    String data = response.body().string();

                    GovNotificationListEntity r = new GovNotificationEntityJsonMapper().transform(data);
                    subscriber.onNext(r);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                    // onError is called before the stack trace is printed, so the subscriber
                    // learns of the failure first.
                    e.printStackTrace();
                } catch (JSONException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }


        });
    }
}
