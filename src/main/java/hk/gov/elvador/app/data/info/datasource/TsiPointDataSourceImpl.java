/*
 * Fetches TSI point data from one fixed URL and emits it as a single entity parsed by a JSON
 * mapper. The request runs only on subscription, as a blocking OkHttp call on the subscribing
 * thread, once per subscriber. On success one entity is emitted and the stream completes. An
 * IOException or JSONException is sent to onError instead.
 */
package hk.gov.elvador.app.data.info.datasource;

import hk.gov.elvador.app.data.info.entity.TsiPointEntity;
import hk.gov.elvador.app.data.info.entity.mapper.TsiPointEntityJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.TsiPointDataSource;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * Implementation of the TsiPointDataSource.
 */
public class TsiPointDataSourceImpl implements TsiPointDataSource {

  private OkHttpClient okHttpClient;
  private String url;

  public TsiPointDataSourceImpl(OkHttpClient okHttpClient, String url) {
    this.okHttpClient = okHttpClient;
    this.url = url;
  }

  /**
   * Get remote TSI points from the data layer.
   *
   * @return An observable emitting the TSI point entity.
   */
  @Override
  public Observable<TsiPointEntity> list() {
    return Observable.create(new Observable.OnSubscribe<TsiPointEntity>() {
      @Override
      public void call(Subscriber<? super TsiPointEntity> subscriber) {
        try {
          Request request = new Request.Builder()
              .url(url)
              .build();
          // execute() blocks the subscribing thread for the whole round trip.
          Response response = okHttpClient.newCall(request).execute();
          String responseString = response.body().string();
          // Parsing happens inside the try, so a JSONException from the mapper is reported through
          // onError like a network failure.
          subscriber.onNext(new TsiPointEntityJsonMapper().transform(responseString));
          subscriber.onCompleted();
        } catch (IOException e) {
          // there was an error getting remote TSI points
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
