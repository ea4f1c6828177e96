/*
 * Fetches autocomplete suggestions for a keyword over HTTP and emits them as one list through an
 * RxJava Observable. Nothing runs until subscription, and each subscriber triggers its own
 * blocking request on the subscribing thread, so callers need to subscribe on a background
 * scheduler. The response body is mapped by AutoCompleteResultJsonMapper, and network or JSON
 * failures reach the subscriber through onError.
 */
package hk.gov.elvador.app.data.routing.datasource;

import hk.gov.elvador.app.data.routing.entity.AutoCompleteEntity;
import hk.gov.elvador.app.data.routing.entity.mapper.AutoCompleteResultJsonMapper;
import hk.gov.elvador.app.data.util.RoutingUrlUtil;
import hk.gov.elvador.app.domain.routing.datasource.AutoCompleteDataSource;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class AutoCompleteDataSourceImpl implements AutoCompleteDataSource {
    private OkHttpClient okHttpClient;
    private String urlPattern;

    public AutoCompleteDataSourceImpl(OkHttpClient okHttpClient, String urlPattern) {
        this.okHttpClient = okHttpClient;
        this.urlPattern = urlPattern;
    }

    @Override
    public Observable result(final String keyword) {
        return Observable.create(new Observable.OnSubscribe<List<AutoCompleteEntity>>() {
            @Override
            public void call(Subscriber<? super List<AutoCompleteEntity>> subscriber) {
                try {
                    // The keyword is passed to RoutingUrlUtil as given, with no encoding done
                    // here.
                    String url = RoutingUrlUtil.getAutoCompleteUrl(urlPattern, keyword);
                    Request request = new Request.Builder().url(url).build();
                    // execute() blocks until the response arrives, and string() reads the whole
                    // body and closes it.
                    String jsonString = okHttpClient.newCall(request).execute().body().string();
                    subscriber.onNext(new AutoCompleteResultJsonMapper().transformCollection(jsonString));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
                catch (JSONException e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
