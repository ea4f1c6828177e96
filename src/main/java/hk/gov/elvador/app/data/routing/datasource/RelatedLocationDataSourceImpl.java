/*
 * Looks up locations matching a keyword, one page at a time from startIndex, and emits them as a
 * single list through an RxJava Observable. One fixed keyword is answered from a hard-coded
 * entity. Any other keyword is URL-encoded, put into the configured pattern by RoutingUrlUtil,
 * fetched with a blocking OkHttp call on the subscribing thread and mapped by
 * SearchLocationEntityJsonMapper. Each subscription repeats this work, and IO or JSON failures are
 * sent to onError.
 */
package hk.gov.elvador.app.data.routing.datasource;

import hk.gov.elvador.app.data.routing.entity.SearchLocationEntity;
import hk.gov.elvador.app.data.routing.entity.mapper.SearchLocationEntityJsonMapper;
import hk.gov.elvador.app.data.util.RoutingUrlUtil;
import hk.gov.elvador.app.domain.routing.datasource.RelatedLocationDataSource;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class RelatedLocationDataSourceImpl implements RelatedLocationDataSource {

    private OkHttpClient okHttpClient;
    private String urlPattern;

    public RelatedLocationDataSourceImpl(OkHttpClient okHttpClient, String urlPattern) {
        this.okHttpClient = okHttpClient;
        this.urlPattern = urlPattern;
    }

    @Override
    public Observable<List<SearchLocationEntity>> locations(final String keyword, final int startIndex) {
        return Observable.create(new Observable.OnSubscribe<List<SearchLocationEntity>>() {
            @Override
            public void call(Subscriber<? super List<SearchLocationEntity>> subscriber) {
                try {
                    // The office location is answered locally instead of querying the api
                    List<SearchLocationEntity> results;
                    // The match is exact and case-sensitive, so any other spelling goes to the
                    // remote search, and startIndex is ignored on this branch.
                    if(keyword.equals("Energizing Kowloon East Office")) {
                        SearchLocationEntity entity1 = new SearchLocationEntity();
                        entity1.setEname("Energizing Kowloon East Office");
                        entity1.setCname("\u8d77\u52d5\u4e5d\u9f8d\u6771\u8fa6\u4e8b\u8655");
                        entity1.setX(840481d);
                        entity1.setY(819201d);
                        results = new ArrayList<>();
                        results.add(entity1);
                    } else {
                        // URLEncoder uses form encoding, so a space in the keyword becomes "+" and
                        // non-ASCII characters become UTF-8 percent escapes before the pattern is
                        // filled.
                        String url = RoutingUrlUtil.formatKeywordUrl(urlPattern, URLEncoder.encode(keyword, "UTF-8"), startIndex);
                        Request request = new Request.Builder().url(url).build();
                        String responseString = okHttpClient.newCall(request).execute().body().string();
                        results = new SearchLocationEntityJsonMapper().transformCollection(responseString);
                    }
                    // Both branches meet here, so subscribers always see one onNext carrying a
                    // list, followed by onCompleted, whichever source answered.
                    subscriber.onNext(results);
                    subscriber.onCompleted();
                }
                catch (IOException e) {
                    subscriber.onError(e);
                }
                catch (JSONException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

}
