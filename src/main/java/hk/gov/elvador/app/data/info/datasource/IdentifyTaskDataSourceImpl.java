/*
 * Supplies facility identify results as an RxJava Observable, choosing an attribute mapper from
 * the identify type in the given parameters. The map point and spatial reference are built from
 * the parameters as soon as identify() is called. The mapper is chosen and the list is emitted
 * only when a subscriber subscribes, once per subscription. Exceptions raised inside the
 * subscription are printed and passed to the subscriber's onError.
 */
package hk.gov.elvador.app.data.info.datasource;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

import hk.gov.elvador.app.data.info.entity.FacilityEntity;
import hk.gov.elvador.app.data.info.entity.mapper.BusEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.CrossHarbourTaxiEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.GeneralFacilityEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.GreenMiniBusEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.IdentifyEntityMapper;
import hk.gov.elvador.app.domain.info.datasource.IdentifyDataSource;
import hk.gov.elvador.app.domain.info.interactor.FacilityIdentifyParams;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class IdentifyTaskDataSourceImpl implements IdentifyDataSource {
    private String url;

    public IdentifyTaskDataSourceImpl(String url) {
        this.url = url;
    }

    @Override
    public Observable identify(final FacilityIdentifyParams facilityIdentifyParams) {
        // Built on the caller's thread before the Observable exists, so a failure reading the
        // coordinates or creating the spatial reference is thrown from identify() itself rather
        // than reaching onError.
        Point identifyGeometry = new Point(facilityIdentifyParams.getX(), facilityIdentifyParams.getY());
        SpatialReference sr = SpatialReference.create(facilityIdentifyParams.getSpatialReferenceId());

        return Observable.create(new Observable.OnSubscribe<List<FacilityEntity>>() {
            @Override
            public void call(Subscriber<? super List<FacilityEntity>> subscriber) {
                // A fresh list for each subscription, so two subscribers never receive the same
                // list instance.
                List<FacilityEntity> facilityEntityList = new ArrayList<>();
                try {
                    IdentifyEntityMapper arcIdentifyEntityMapper = null;
                    // BUS, MINI_BUS and CROSS_HARBOUR_TAXI get dedicated mappers, and every other
                    // identify type falls back to the general facility mapper. A null identify
                    // type makes the switch throw NullPointerException, which the catch below
                    // passes to onError.
                    switch (facilityIdentifyParams.getIdentifyType()){
                        case BUS:
                            arcIdentifyEntityMapper = new BusEntityMapper();
                            break;
                        case MINI_BUS:
                            arcIdentifyEntityMapper = new GreenMiniBusEntityMapper();
                            break;
                        case CROSS_HARBOUR_TAXI:
                            arcIdentifyEntityMapper = new CrossHarbourTaxiEntityMapper();
                            break;
                        default:
                            arcIdentifyEntityMapper = new GeneralFacilityEntityMapper();
                    }



                    subscriber.onNext(facilityEntityList);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
