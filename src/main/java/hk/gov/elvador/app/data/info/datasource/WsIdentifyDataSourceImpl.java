/*
 * Asks an identify web service which map features lie at a coordinate, given the map version, the
 * layers to search and the current scale, and emits the parsed results as a list. list() returns
 * an Observable without doing any work. Each subscription builds the URL, runs a blocking OkHttp
 * call and maps the body with a JSON mapper. An IOException or JSONException goes to onError, and
 * success emits one list and then completes.
 */
package hk.gov.elvador.app.data.info.datasource;

import hk.gov.elvador.app.data.info.entity.WsIdentifyInfoEntity;
import hk.gov.elvador.app.data.info.entity.mapper.WsIdentifyInfoEntityJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.WsIdentifyDataSource;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class WsIdentifyDataSourceImpl implements WsIdentifyDataSource {
    private OkHttpClient okHttpClient;
    /**
     * Format pattern that list() fills positionally with x, y, map version id, layers and scale,
     * in that order.
     */
    private String urlPattern;

    @Inject
    public WsIdentifyDataSourceImpl(OkHttpClient okHttpClient, String urlPattern) {
        this.okHttpClient = okHttpClient;
        this.urlPattern = urlPattern;
    }

    /**
     * Get identify results from web service with a request.
     *
     * @return An observable emitting the list of identify info entities.
     */
    @Override
    public Observable<List<WsIdentifyInfoEntity>> list(BigDecimal x, BigDecimal y, final int mapVersionId, final String mapLayers, final double mapScale) {
        return Observable.create(new Observable.OnSubscribe<List<WsIdentifyInfoEntity>>() {
            @Override
            public void call(Subscriber<? super List<WsIdentifyInfoEntity>> subscriber) {
                try {
                    // x and y are floored to six decimals with ROUND_FLOOR, toward negative
                    // infinity, so 22.3456789 becomes "22.345678". A %s placeholder renders the
                    // scale 1000.0 as "1000.0". A placeholder whose conversion does not suit its
                    // argument makes format throw IllegalFormatException.
                    String url = String.format(urlPattern,
                            x.setScale(6, BigDecimal.ROUND_FLOOR).toPlainString(),
                            y.setScale(6, BigDecimal.ROUND_FLOOR).toPlainString(),
                            mapVersionId,
                            mapLayers,
                            mapScale
                    );
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    // The call blocks the subscribing thread for the whole round trip.
                    Response response = okHttpClient.newCall(request).execute();
                    String responseString = response.body().string();
                    // The mapper turns the body into a list of identify entities, and a
                    // JSONException it throws is caught below and sent to onError.
                    subscriber.onNext(new WsIdentifyInfoEntityJsonMapper().transformCollection(responseString));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    // there was an error getting remote identify results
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
