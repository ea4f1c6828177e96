/*
 * Fetches the highlight post notice from one fixed URL and delivers it as a single
 * HighlightPostNoticeEntity through an RxJava Observable. Nothing runs until a subscriber arrives.
 * Each subscription then makes one blocking OkHttp call on the subscribing thread and turns the
 * body into an entity with HighlightPostEntityJsonMapper. It emits that entity once and then
 * completes. The client and URL are set in the constructor and only read afterwards.
 */
package hk.gov.elvador.app.data.home.datasource;

import android.util.Log;

import com.google.gson.JsonParseException;

import hk.gov.elvador.app.data.home.entity.HighlightPostNoticeEntity;
import hk.gov.elvador.app.data.home.entity.mapper.HighlightPostEntityJsonMapper;
import hk.gov.elvador.app.domain.home.datasource.HighlightPostDataSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class HighlightPostDataSourceImpl implements HighlightPostDataSource {

    private OkHttpClient okHttpClient;
    private String url;

    public HighlightPostDataSourceImpl(OkHttpClient okHttpClient, String url) {
        this.okHttpClient = okHttpClient;
        this.url = url;
    }

    /**
     * 从服务器拉取数据
     */
    @Override
    public Observable<HighlightPostNoticeEntity> hightlightPosts() {

        return Observable.create(new Observable.OnSubscribe<HighlightPostNoticeEntity>() {



            @Override
            public void call(Subscriber<? super HighlightPostNoticeEntity> subscriber) {
                try {
                    // The request-side max-age of 10 minutes lets the client's cache, when it has
                    // one, answer with a stored response up to 10 minutes old instead of going to
                    // the network.
                    Request request = new Request.Builder()
                            .url(url)

                            // 缓存策略
                            .cacheControl(new CacheControl.Builder().maxAge(10, TimeUnit.MINUTES).build())
                            .build();
                    // 同步拉取数据
                    Response response = okHttpClient.newCall(request).execute();
                    String content = response.body().string();
                    Log.d("Response","Highlight: " + content);
                    // cacheResponse() is non-null when the cache took part in producing the
                    // response, so this logs true in that case.
                    Log.d("Response", "Used cache? " + (response.cacheResponse() != null));

                    subscriber.onNext(new HighlightPostEntityJsonMapper().transformCollection(content));
                    subscriber.onCompleted();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    // printStackTrace runs only for parse failures; both kinds end the stream
                    // through onError with no item emitted.
                    subscriber.onError(e);
                } catch (IOException e) {
                    subscriber.onError(e);
                }

            }
        });
    }
}
