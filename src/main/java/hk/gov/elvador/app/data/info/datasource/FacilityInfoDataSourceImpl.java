/*
 * Loads facility details for one mslink value as a list of WsFacilityInfoEntity through an RxJava
 * Observable. Each subscription formats mslink into urlPattern, runs one blocking OkHttp request
 * and maps the body with FacilityInfoJsonMapper. The list is emitted once before completing; an
 * IOException goes to onError instead.
 */
package hk.gov.elvador.app.data.info.datasource;

import android.util.Log;

import hk.gov.elvador.app.data.info.entity.WsFacilityInfoEntity;
import hk.gov.elvador.app.data.info.entity.mapper.FacilityInfoJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.FacilityInfoDataSource;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class FacilityInfoDataSourceImpl implements FacilityInfoDataSource {

    private OkHttpClient okHttpClient;
    private String urlPattern;

    @Inject
    public FacilityInfoDataSourceImpl(OkHttpClient okHttpClient, String urlPattern) {
        this.okHttpClient = okHttpClient;
        this.urlPattern = urlPattern;
    }

    @Override
    public Observable<List<WsFacilityInfoEntity>> get(final String mslink) {

        return Observable.create(new Observable.OnSubscribe<List<WsFacilityInfoEntity>>() {

            @Override
            public void call(Subscriber<? super List<WsFacilityInfoEntity>> subscriber) {
                try {

                    // A single %s in urlPattern receives mslink; the value is inserted as given,
                    // with no encoding here.
                    String url = String.format(urlPattern, mslink);
                    Request request = new Request.Builder().url(url).build();
                    Response response = okHttpClient.newCall(request).execute();
                    // Logged after execute(), so the URL is written only when the request returned
                    // a response; a failed call skips this line.
                    Log.d("AAA", "Facility Info Url is " + url);

                    String data = response.body().string();
                    List<WsFacilityInfoEntity> result = new FacilityInfoJsonMapper().transformCollection(data);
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
