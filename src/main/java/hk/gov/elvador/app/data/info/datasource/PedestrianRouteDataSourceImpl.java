/*
 * Requests a walking route through a sequence of points from a routing web service and emits the
 * parsed route entity. getUrl reads the two option flags only when a subscription runs, so a
 * setter called after execute() but before subscribing still affects that request. Each
 * subscription issues one blocking OkHttp call, and IOException or JsonSyntaxException is reported
 * through onError.
 */
package hk.gov.elvador.app.data.info.datasource;

import android.util.Log;

import com.google.gson.JsonSyntaxException;

import hk.gov.elvador.app.data.info.entity.PedestrianRouteEntity;
import hk.gov.elvador.app.data.info.entity.mapper.PedestrianRouteEntityJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.PedestrianRouteDataSource;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class PedestrianRouteDataSourceImpl implements PedestrianRouteDataSource {

  /**
   * Base address; the encoded coordinate text is appended directly to it with no separator added.
   */
  private String url;
  private OkHttpClient okHttpClient;
  /**
   * Both flags start false, so no option parameters are added until a setter enables them.
   */
  private boolean isOptionCovered;
  private boolean isOptionBarrierFree;

  public PedestrianRouteDataSourceImpl(OkHttpClient okHttpClient, String url) {
    this.url = url;
    this.okHttpClient = okHttpClient;
  }

  /**
   * Get remote pedestrian route from the data layer.
   *
   * @param coordinates the route points, each as three values
   * @return An observable emitting the pedestrian route entity.
   */
  @Override
  public Observable execute(final double[][] coordinates) {
    return Observable.create(new Observable.OnSubscribe<PedestrianRouteEntity>() {
      @Override
      public void call(Subscriber<? super PedestrianRouteEntity> subscriber) {
        try {
          Request request = new Request.Builder()
              .url(getUrl(coordinates))
              .build();
          Response response = okHttpClient.newCall(request).execute();
          String responseString = response.body().string();
          subscriber.onNext(new PedestrianRouteEntityJsonMapper().transform(responseString));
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

  /**
   * Each row contributes its first three values as "a,b,c;" and the final semicolon is trimmed, so
   * {{1,2,3},{4,5,6}} yields "1.0,2.0,3.0;4.0,5.0,6.0", because doubles print with a decimal part.
   * At least one row is needed, since an empty array makes substring(0, -1) throw
   * StringIndexOutOfBoundsException. Each row also needs three values, or indexing throws.
   */
  private String getUrl(double[][] coordinates) {
    StringBuilder coords = new StringBuilder();
    for (double[] coord : coordinates) {
      coords.append(coord[0]).append(",").append(coord[1]).append(",").append(coord[2]).append(";");
    }
    String url = this.url + coords.substring(0, coords.length() - 1);
    // Barrier-free is appended before covered, so with both flags set the URL ends
    // "&Disability_Access=true&Weather-Proof=covered".
    if (isOptionBarrierFree) {
      url += "&Disability_Access=true";
    }
    if (isOptionCovered) {
      url += "&Weather-Proof=covered";
    }
    Log.d("AAA", "Pedestrian URL: " + url);
    return url;
  }

  @Override
  public void setOptionCovered(boolean isOptionCovered) {
    this.isOptionCovered = isOptionCovered;
  }

  @Override
  public void setOptionBarrierFree(boolean isOptionBarrierFree) {
    this.isOptionBarrierFree = isOptionBarrierFree;
  }
}
