/*
 * Fetches the current special traffic news from one fixed URL and emits a single entity parsed by
 * a JSON mapper. The work starts only on subscription, where a blocking OkHttp call runs on the
 * subscribing thread, and each subscriber gets its own request. A network IOException or a
 * JSONException from parsing ends the stream through onError. Otherwise one entity is emitted,
 * followed by completion.
 */
package hk.gov.elvador.app.data.info.datasource;

import hk.gov.elvador.app.data.info.entity.SpecialTrafficNewsEntity;
import hk.gov.elvador.app.data.info.entity.mapper.SpecialTrafficNewsEntityJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.SpecialTrafficNewsDataSource;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * Implementation of the SpecialTrafficNewsDataSource.
 */
public class SpecialTrafficNewsDataSourceImpl implements SpecialTrafficNewsDataSource {

  private OkHttpClient okHttpClient;
  private String url;

  public SpecialTrafficNewsDataSourceImpl(OkHttpClient okHttpClient, String url) {
    this.okHttpClient = okHttpClient;
    this.url = url;
  }

  /**
   * Get remote special traffic news from the data layer.
   *
   * @return An observable emitting the special traffic news entity.
   */
  @Override
  public Observable<SpecialTrafficNewsEntity> list() {
    return Observable.create(new Observable.OnSubscribe<SpecialTrafficNewsEntity>() {
      @Override
      public void call(Subscriber<? super SpecialTrafficNewsEntity> subscriber) {
        try {
          Request request = new Request.Builder()
              .url(url)
              .build();
          // execute() blocks the subscribing thread until the whole response has arrived.
          Response response = okHttpClient.newCall(request).execute();
          String responseString = response.body().string();
          // Mapping runs inside the try, so malformed JSON reaches the JSONException branch rather
          // than escaping call().
          subscriber.onNext(new SpecialTrafficNewsEntityJsonMapper().transform(responseString));
          subscriber.onCompleted();
        } catch (IOException e) {
          // there was an error getting remote special traffic news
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
