/*
 * Fetches car park data for a set of ids and emits it as one CarParkListResult. On each
 * subscription the call runs synchronously. CarParkApiUtils.getUrl builds the request URL from
 * urlPattern, the ids, the API credentials and the current time. The body is read whole, and
 * LanvalixCarParkInfoEntityJsonMapper converts it. Results and failures leave only through the
 * subscriber.
 */
package hk.gov.elvador.app.data.info.datasource;

import android.util.Log;

import hk.gov.elvador.app.data.info.entity.CarParkListResult;
import hk.gov.elvador.app.data.info.entity.mapper.LanvalixCarParkInfoEntityJsonMapper;
import hk.gov.elvador.app.data.util.CarParkApiUtils;
import hk.gov.elvador.app.domain.info.datasource.CarParkDataSource;

import java.io.IOException;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * Request data from Network
 */
public class CarParkListDataSourceImpl implements CarParkDataSource {

    private OkHttpClient okHttpClient;
    private String urlPattern;

    @Inject
    public CarParkListDataSourceImpl(OkHttpClient okHttpClient, String urlPattern) {
        this.okHttpClient = okHttpClient;
        this.urlPattern = urlPattern;
    }


    @Override
    public Observable<CarParkListResult> get(final String carParkIds) {

        return Observable.create(new Observable.OnSubscribe<CarParkListResult>() {

            @Override
            public void call(Subscriber<? super CarParkListResult> subscriber) {
                try {

                    // Milliseconds since the epoch, taken fresh per subscription, so
                    // re-subscribing builds a new URL rather than reusing the first one.
                    long timestamp = GregorianCalendar.getInstance().getTime().getTime();

                    String url = CarParkApiUtils.getUrl(
                            urlPattern, carParkIds, "YOUR_CARPARK_API_KEY",
                            "YOUR_CARPARK_API_SECRET",
                            timestamp);
                    Log.d("CarPark Data1", "CarPark URL: " + url);
                    Request request = new Request.Builder().url(url).build();
                    Response response = okHttpClient.newCall(request).execute();
                    // 调试用
                    String data = response.body().string();
                    Log.d("CarPark Data2", data);
                    CarParkListResult result = new LanvalixCarParkInfoEntityJsonMapper().transform(data);
                    subscriber.onNext(result);
                    subscriber.onCompleted();

                } catch (IOException e) {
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
