/*
 * Queries ArcGIS feature service layers for facilities, filtering by a where clause, by a buffer
 * around a point, or by both, and turns each returned feature into a facility entity. query()
 * builds the QueryParameters and resolves the layer URL at once. It then returns an Observable
 * whose subscription opens a ServiceFeatureTable, runs the query asynchronously and emits the
 * mapped list from the future's done listener. The facility type selects both the URL pattern and
 * the attribute mapper. Because targetUrl is an instance field, calls on one instance share it.
 */
package hk.gov.elvador.app.data.info.datasource;

import android.util.Log;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;

import hk.gov.elvador.app.data.info.entity.FacilityEntity;
import hk.gov.elvador.app.data.info.entity.mapper.BusEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.CrossHarbourTaxiEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.FerryEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.FireHydrantEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.GeneralFacilityEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.GreenMiniBusEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.IdentifyEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.KeCarParkEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.LampPostEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.TreeEntityJsonMapper;
import hk.gov.elvador.app.domain.info.datasource.QueryTaskDataSource;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskParams;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class QueryTaskDataSourceImpl implements QueryTaskDataSource {
    /**
     * This field is shared across calls. query() sets it, and each returned Observable keeps the
     * value it had when that query() call returned.
     */
    private String targetUrl;
    /**
     * URL pattern for car park layers; getQueryUrl returns it and query() passes it to
     * String.format with the layer id.
     */
    private String ekeUrl;
    /**
     * URL pattern used for every facility type other than CAR_PARK.
     */
    private String mymapUrl;

    public QueryTaskDataSourceImpl(String ekeUrl, String mymapUrl) {
        this.ekeUrl = ekeUrl;
        this.mymapUrl = mymapUrl;
    }

    /**
     * Only CAR_PARK selects the eke pattern, and all other types get the mymap pattern. A null
     * type makes the switch throw NullPointerException.
     */
    private String getQueryUrl(QueryTaskTypeEnum facilityType) {
        String url = "";

        switch (facilityType) {
            case CAR_PARK:
                url = this.ekeUrl;
                break;
            default:
                url = this.mymapUrl;
                break;
        }

        return url;
    }

    /**
     * Query facility features from the feature service, filtered by a where clause and/or a buffer around a point.
     *
     * @return An observable emitting the list of facility entities.
     */
    @Override
    public Observable query(String where, String[] outfield, QueryTaskParams params, int bufferDistance) {
        List<FacilityEntity> facilityEntities = new ArrayList<>();
        Log.d("QueryTaskDataSourceImpl", "query()");
        Log.d("QueryTaskDataSourceImpl", "where:" + where);
        Log.d("QueryTaskDataSourceImpl", "outFields:" + outfield);
        // Final so the subscription closure can read it; the same parameters object is reused by
        // every subscription to the returned Observable.
        final QueryParameters queryParameters = new QueryParameters();

        // A distance of zero or below skips the spatial filter entirely. Otherwise the point is
        // buffered by that distance and the resulting polygon becomes the query geometry.
        if (bufferDistance > 0) {
            Log.d("QueryTaskDataSourceImpl", "bufferDistance:" + String.valueOf(bufferDistance));

            Polygon polygon = GeometryEngine.buffer(new Point(params.getX(), params.getY()),
                    bufferDistance);
            Log.d("QueryTaskDataSourceImpl", "polygon:getDimension:" + polygon.getDimension());
            Log.d("QueryTaskDataSourceImpl", "polygon:getExtent:" + polygon.getExtent());
            Log.d("QueryTaskDataSourceImpl", "polygon:" + polygon.toString());
            queryParameters.setGeometry(polygon);
            // The layer id fills the pattern's placeholder; for example, a pattern ending
            // "/MapServer/%s" with layer 3 gives ".../MapServer/3".
            targetUrl = String.format(getQueryUrl(params.getFacilityType()), params.getLayerId());

        }

        // When both filters are given, both are set on the same parameters, and the URL is
        // recomputed to the same value as in the buffer branch.
        if (where != null) {
            queryParameters.setWhereClause(where);
            targetUrl = String.format(getQueryUrl(params.getFacilityType()), params.getLayerId());
        }

        Log.d("QueryTaskDataSourceImpl", "Query URL: " + targetUrl + ", where: " + where);
        // Captured now, so a later query() call that overwrites targetUrl does not redirect this
        // Observable's subscriptions. If neither filter branch ran, the captured value is whatever
        // an earlier call left, or null before any call.
        final String queryUrl = targetUrl;

        return Observable.create(new Observable.OnSubscribe<List<FacilityEntity>>() {
            @Override
            public void call(Subscriber<? super List<FacilityEntity>> subscriber) {
                // A new table is created for each subscription, so repeated subscriptions each
                // query the service again.
                ServiceFeatureTable table = new ServiceFeatureTable(queryUrl);
                // LOAD_ALL requests every field of each matching feature. The query is started
                // here, and the table's loadAsync is called right after.
                final ListenableFuture<FeatureQueryResult> future = table.queryFeaturesAsync(queryParameters, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
                table.loadAsync();
                // The mapper is chosen for each subscription from the same facility type that
                // picked the URL.
                final IdentifyEntityMapper identifyEntityMapper = getMapper(params.getFacilityType());
                Log.d("QueryTaskDataSourceImpl", "getFacilityType:" + params.getFacilityType().toString());

                final List<FacilityEntity> busEntityList = new ArrayList<FacilityEntity>();
                // call() returns right after registering this listener, and the list is emitted
                // later, when the future completes.
                future.addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // get() throws if the query failed, and the outer catch sends that
                            // exception to onError.
                            FeatureQueryResult result = future.get();

                            Iterator<Feature> iterator = result.iterator();
                            while (iterator.hasNext()) {
                                // Failures are isolated per feature: a feature whose mapping
                                // throws is logged and left out. With five features and one bad
                                // one, the subscriber still receives four.
                                try {
                                    Feature feature = iterator.next();
                                    feature.getAttributes();

                                    FacilityEntity facilityEntity = identifyEntityMapper.transform(feature.getAttributes());
                                    // The entity carries the feature's geometry alongside the
                                    // mapped attributes.
                                    facilityEntity.setGeometry(feature.getGeometry());
                                    busEntityList.add(facilityEntity);
                                } catch (Exception ex) {
                                    Log.e("QueryTaskDataSourceImpl", "Error: " + ex.getMessage());
                                    ex.printStackTrace();
                                }
                            }
                            // Emitted even when empty, so a query that matches nothing completes
                            // with an empty list rather than an error.
                            subscriber.onNext(busEntityList);
                            subscriber.onCompleted();
                        } catch (Exception ex) {
                            Log.e("QueryTaskDataSourceImpl", "Error: " + ex.getMessage());
                            ex.printStackTrace();
                            subscriber.onError(ex);
                        }
                    }
                });
            }
        });
    }

    /**
     * Each listed facility type gets a dedicated mapper, and any type not listed falls back to the
     * general facility mapper. A new mapper instance is created on every call.
     */
    private IdentifyEntityMapper getMapper(QueryTaskTypeEnum facilityType) {
        IdentifyEntityMapper arcIdentifyEntityMapper = null;
        switch (facilityType) {
            case CAR_PARK:
                arcIdentifyEntityMapper = new KeCarParkEntityMapper();
                break;
            case BUS:
                arcIdentifyEntityMapper = new BusEntityMapper();
                break;
            case MINI_BUS:
                arcIdentifyEntityMapper = new GreenMiniBusEntityMapper();
                break;
            case CROSS_HARBOUR_TAXI:
                arcIdentifyEntityMapper = new CrossHarbourTaxiEntityMapper();
                break;
            case FERRY_PIER:
                arcIdentifyEntityMapper = new FerryEntityMapper();
                break;
            case LAMP_POST:
                arcIdentifyEntityMapper = new LampPostEntityMapper();
                break;
            case TREE:
                arcIdentifyEntityMapper = new TreeEntityJsonMapper();
                break;
            case FIRE_HYDRANT:
                arcIdentifyEntityMapper = new FireHydrantEntityMapper();
                break;
            default:
                arcIdentifyEntityMapper = new GeneralFacilityEntityMapper();
        }
        return arcIdentifyEntityMapper;
    }

}
