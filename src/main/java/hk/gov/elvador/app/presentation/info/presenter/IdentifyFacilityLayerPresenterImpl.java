/*
 * Turns a map position into a list of facilities for a BusRouteListView. The caller first sets the
 * view, the layer IDs, and the layer name with its facility type. loadFacilities(Point, int) then
 * sends the seven types in otherFacilityType through QueryTaskUseCase and every other type through
 * NearestFacilityUseCase, while the parcelable overload goes straight to the query task. Each use
 * case reports to an inner subscriber, which toggles loading and retry and passes the entities to
 * showBusRouteList or showNearestFacility. Those methods map entities to display models, grouping
 * minibuses and ferries by stop and removing duplicate bus routes, and show a no-result state when
 * nothing comes back.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import android.util.Log;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.BusEntity;
import hk.gov.elvador.app.data.info.entity.CrossHarbourTaxiEntity;
import hk.gov.elvador.app.data.info.entity.FacilityEntity;
import hk.gov.elvador.app.data.info.entity.FerryEntity;
import hk.gov.elvador.app.data.info.entity.FireHydrantEntity;
import hk.gov.elvador.app.data.info.entity.GeneralFacilityEntity;
import hk.gov.elvador.app.data.info.entity.GreenMiniBusEntity;
import hk.gov.elvador.app.data.info.entity.LampPostEntity;
import hk.gov.elvador.app.data.info.entity.TreeEntity;
import hk.gov.elvador.app.data.info.entity.WsFacilityInfoEntity;
import hk.gov.elvador.app.domain.info.interactor.NearestFacilityUseCase;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskParams;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskTypeEnum;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskUseCase;
import hk.gov.elvador.app.presentation.info.model.QueryTaskParamsParcelable;
import hk.gov.elvador.app.presentation.info.model.facility.FacilityStop;
import hk.gov.elvador.app.presentation.info.model.facility.Ferry;
import hk.gov.elvador.app.presentation.info.model.facility.GreenMiniBus;
import hk.gov.elvador.app.presentation.info.model.mapper.facility.BusMapper;
import hk.gov.elvador.app.presentation.info.model.mapper.facility.CrossHarbourTaxiMapper;
import hk.gov.elvador.app.presentation.info.model.mapper.facility.FerryModelMapper;
import hk.gov.elvador.app.presentation.info.model.mapper.facility.FireHydrantMapper;
import hk.gov.elvador.app.presentation.info.model.mapper.facility.GeneralFacilityMapper;
import hk.gov.elvador.app.presentation.info.model.mapper.facility.GreenMiniBusMapper;
import hk.gov.elvador.app.presentation.info.model.mapper.facility.LampPostMapper;
import hk.gov.elvador.app.presentation.info.model.mapper.facility.TreeMapper;
import hk.gov.elvador.app.presentation.info.view.BusRouteListView;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * {@link IdentifyFacilityLayerPresenter} implementation
 */
public class IdentifyFacilityLayerPresenterImpl implements IdentifyFacilityLayerPresenter {

    /**
     * Number of leading characters cut from layerName to form the nearest-facility type key; for a
     * 25-character name, substring(18) keeps the last 7 characters. A name shorter than 18
     * characters makes substring throw StringIndexOutOfBoundsException.
     */
    public static final int LAYER_NAME_PREFIX_LENGTH = 18;
    /**
     * Facility types answered by the map query task. Any type outside this set, null included, is
     * sent to the nearest-facility lookup.
     */
    private static final Set<QueryTaskTypeEnum> otherFacilityType = new HashSet<>();

    static {
        otherFacilityType.add(QueryTaskTypeEnum.BUS);
        otherFacilityType.add(QueryTaskTypeEnum.MINI_BUS);
        otherFacilityType.add(QueryTaskTypeEnum.FERRY_PIER);
        otherFacilityType.add(QueryTaskTypeEnum.CROSS_HARBOUR_TAXI);
        otherFacilityType.add(QueryTaskTypeEnum.LAMP_POST);
        otherFacilityType.add(QueryTaskTypeEnum.TREE);
        otherFacilityType.add(QueryTaskTypeEnum.FIRE_HYDRANT);
    }

    private QueryTaskUseCase queryTaskUseCase;

    private BusRouteListView view;

    private NearestFacilityUseCase nearestFacilityUseCase;

    /**
     * Null means no facility layer, which makes the map-move entry point return early. It is
     * always set together with facilityType by setLayerName.
     */
    private String layerName;

    private QueryTaskTypeEnum facilityType;

    /**
     * Only index 0 is read, as the layer ID for point queries, so the array needs at least one
     * element before such a query.
     */
    private int[] layerIds;

    /**
     * Refreshed from the view's context on every showBusRouteList call and passed to each mapper.
     */
    private boolean isChinese;

    @Inject
    public IdentifyFacilityLayerPresenterImpl(QueryTaskUseCase queryTaskUseCase, NearestFacilityUseCase nearestFacilityUseCase) {
        this.queryTaskUseCase = queryTaskUseCase;
        this.nearestFacilityUseCase = nearestFacilityUseCase;
    }

    /**
     * The parcelable goes straight to loadByQueryTask(QueryTaskParams), which compiles only
     * because it is a QueryTaskParams. layerName, facilityType and layerIds are not consulted on
     * this path.
     */
    @Override
    public void loadFacilities(QueryTaskParamsParcelable queryTaskParamsParcelable) {
        Log.d("IdentifyFacilityLayerPresenterImpl", "loadFacilities()");
        loadByQueryTask(queryTaskParamsParcelable);
    }

    /**
     * Requires setView and setLayerName first, plus setLayerIds for query types. For example, TREE
     * builds point query params, while a type outside otherFacilityType goes to the
     * nearest-facility lookup.
     */
    @Override
    public void loadFacilities(Point point, int sr) {
        // No facility layer is shown (the map shows a route's stops): moving the map loads nothing.
        if (layerName == null) {
            return;
        }
        view.showLoading();
        if (otherFacilityType.contains(facilityType)) {
            Log.d("IdentifyFacilityLayerPresenterImpl", "loadFacilities():" + point.toString());
            loadByQueryTask(point, sr);
        } else {
            Log.d("IdentifyFacilityLayerPresenterImpl", "loadFacilities():loadNearestFacility:" + point.toString());
            loadNearestFacility(point);
        }
    }

    /**
     * Builds query params from the point's x and y, the spatial reference ID sr, the first layer
     * ID, and the current layer name and type.
     */
    private void loadByQueryTask(Point point, int sr) {
        Log.d("IdentifyFacilityLayerPresenterImpl", "loadByQueryTask()");
        QueryTaskParams queryTaskParams = new QueryTaskParams();
        queryTaskParams.setSpatialReferenceId(sr);
        queryTaskParams.setX(point.getX());
        queryTaskParams.setY(point.getY());
        queryTaskParams.setLayerId(layerIds[0]);
        queryTaskParams.setLayerName(layerName);
        queryTaskParams.setFacilityType(facilityType);

        Log.d("IdentifyFacilityLayerPresenterImpl", "loadByQueryTask()->layerIds[0]:" + layerIds[0]);
        Log.d("IdentifyFacilityLayerPresenterImpl", "loadByQueryTask()->layerName:" + layerName);
        Log.d("IdentifyFacilityLayerPresenterImpl", "loadByQueryTask()->facilityType:" + facilityType);
        loadByQueryTask(queryTaskParams);
    }

    /**
     * Derives the service's layer type by dropping the first 18 characters and lower-casing the
     * rest. The clinic layer is the one case where this derived value is replaced by a fixed
     * resource string.
     */
    private void loadNearestFacility(Point point) {
        String layerType = layerName.substring(LAYER_NAME_PREFIX_LENGTH).toLowerCase();
        if (layerName.equals(view.getContext().getString(R.string.faci_layer_clinic_faci))) {
            layerType = view.getContext().getString(R.string.faci_type_clinic_health);
        }
        // new BigDecimal(double) keeps the exact binary value of each coordinate rather than a
        // rounded decimal form.
        nearestFacilityUseCase.setParams(new BigDecimal(point.getX())
                , new BigDecimal(point.getY())
                , layerType);
        nearestFacilityUseCase.execute(new NearestFacilitySubscriber());
    }

    /**
     * Both query paths end here. It shows loading itself because the parcelable entry point
     * arrives without the showLoading call in loadFacilities(Point, int). Params must be set on
     * the use case before execute.
     */
    private void loadByQueryTask(QueryTaskParams queryTaskParams) {
        view.showLoading();
        Log.d("IdentifyFacilityLayerPresenterImpl", "loadByQueryTask(queryTaskParams):" + queryTaskParams.toString());
        queryTaskUseCase.setParams(queryTaskParams);
        Log.d("IdentifyFacilityLayerPresenterImpl", "loadByQueryTask(queryTaskParams):queryTaskUseCase.execute()");
        queryTaskUseCase.execute(new IdentifySubscriber());
    }

    /**
     * Maps the service results through GeneralFacilityMapper; if the mapped list is empty, the
     * no-result state is shown instead of an empty list.
     */
    private void showNearestFacility(List<WsFacilityInfoEntity> facilityEntityList) {
        final List facilityModels = GeneralFacilityMapper.transformWsFacilityInfoEntities(facilityEntityList);
        if (facilityModels.size() > 0) {
            view.showBusRouteList(facilityModels);
        } else {
            view.showNoResult();
        }
    }

    /**
     * The first entity's runtime class picks one mapper for the whole list, so the list is taken
     * to hold a single entity type, and the raw-list casts are unchecked. An empty list shows the
     * no-result state.
     */
    private void showBusRouteList(List<FacilityEntity> facilityEntityList) {
        isChinese = LocaleUtils.isChinese(view.getContext());
        if (facilityEntityList.size() > 0) {
            FacilityEntity first = facilityEntityList.get(0);
            List facilityModels;
            if (first instanceof BusEntity) {
                facilityModels = BusMapper.transformCollection((List<BusEntity>) (List) facilityEntityList, isChinese);
                // Drop duplicate routes, then sort
                Set busModels = new HashSet<>(facilityModels);
                facilityModels.clear();
                facilityModels.addAll(busModels);
                Collections.sort(facilityModels);
            } else if (first instanceof GreenMiniBusEntity) {
                List<GreenMiniBus> greenMiniBusModels = GreenMiniBusMapper.transformCollection((List<GreenMiniBusEntity>) (List) facilityEntityList, isChinese);
                // Group minibuses by stop
                Map stopIdStopMap = new HashMap<>();
                facilityModels = new ArrayList<>();
                FacilityStop facilityStop;
                for (GreenMiniBus greenMiniBus : greenMiniBusModels) {
                    if (stopIdStopMap.containsKey(greenMiniBus.getStopId())) {
                        facilityStop = (FacilityStop) stopIdStopMap.get(greenMiniBus.getStopId());
                        facilityStop.getFacilityList().add(greenMiniBus);
                    } else {
                        facilityStop = new FacilityStop();
                        facilityStop.setStopId(greenMiniBus.getStopId());
                        facilityStop.setStopName(greenMiniBus.getStopName());
                        facilityStop.setPoint(greenMiniBus.getPoint());
                        facilityStop.setFacilityList(new ArrayList<>());
                        facilityStop.getFacilityList().add(greenMiniBus);
                        stopIdStopMap.put(greenMiniBus.getStopId(), facilityStop);
                        facilityModels.add(facilityStop);
                    }
                }
            } else if (first instanceof CrossHarbourTaxiEntity) {
                facilityModels = CrossHarbourTaxiMapper.transformCollection((List<CrossHarbourTaxiEntity>) (List) facilityEntityList, isChinese);
            } else if (first instanceof LampPostEntity) {
                facilityModels = LampPostMapper.transformCollection((List<LampPostEntity>) (List) facilityEntityList, isChinese);
            } else if (first instanceof FireHydrantEntity) {
                facilityModels = FireHydrantMapper.transformCollection((List<FireHydrantEntity>) (List) facilityEntityList, isChinese);
            } else if (first instanceof TreeEntity) {
                facilityModels = TreeMapper.transformCollection((List<TreeEntity>) (List) facilityEntityList, isChinese);
            } else if (first instanceof FerryEntity) {
                List<Ferry> ferryFacilityModels = FerryModelMapper.transformCollection((List<FerryEntity>) (List) facilityEntityList, isChinese);
                // Group ferries by pier
                Map stopIdStopMap = new HashMap<>();
                facilityModels = new ArrayList<>();
                FacilityStop facilityStop;
                for (Ferry ferry : ferryFacilityModels) {
                    if (stopIdStopMap.containsKey(ferry.getStopId())) {
                        facilityStop = (FacilityStop) stopIdStopMap.get(ferry.getStopId());
                        facilityStop.getFacilityList().add(ferry);
                    } else {
                        facilityStop = new FacilityStop();
                        facilityStop.setStopId(ferry.getStopId());
                        facilityStop.setStopName(ferry.getStopName());
                        facilityStop.setPoint(ferry.getPoint());
                        facilityStop.setFacilityList(new ArrayList<>());
                        facilityStop.getFacilityList().add(ferry);
                        stopIdStopMap.put(ferry.getStopId(), facilityStop);
                        facilityModels.add(facilityStop);
                    }
                }
            } else {
                // Any entity type not matched above is cast to GeneralFacilityEntity and mapped
                // generically.
                facilityModels = GeneralFacilityMapper.transformCollection((List<GeneralFacilityEntity>) (List) facilityEntityList, isChinese);
            }
            view.showBusRouteList(facilityModels);
        } else {
            view.showNoResult();
        }
    }

    @Override
    public void setView(BusRouteListView view) {
        this.view = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Unsubscribes both use cases so a result that arrives later reaches no destroyed view.
        queryTaskUseCase.unsubscribe();
        nearestFacilityUseCase.unsubscribe();
    }

    /**
     * Needs a non-empty array before any point query, since only index 0 is used.
     */
    public void setLayerIds(int[] layerIds) {
        this.layerIds = layerIds;
    }

    /**
     * Name and type are set together so the routing in loadFacilities(Point, int) and the type key
     * derived in loadNearestFacility agree. A null name turns map-move loading off.
     */
    public void setLayerName(String layerName, QueryTaskTypeEnum facilityType) {
        this.layerName = layerName;
        this.facilityType = facilityType;
    }

    /**
     * Receives the query-task result. onError shows a fixed resource message rather than the
     * exception text, plus a retry control; onNext clears retry and loading before rendering.
     */
    private final class IdentifySubscriber extends Subscriber<List<FacilityEntity>> {

        @Override
        public void onCompleted() {
            IdentifyFacilityLayerPresenterImpl.this.view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            IdentifyFacilityLayerPresenterImpl.this.view.showError(view.getContext().getString(R.string.msg_error_facility_layer_load));
            IdentifyFacilityLayerPresenterImpl.this.view.showRetry();
            IdentifyFacilityLayerPresenterImpl.this.view.hideLoading();
        }

        @Override
        public void onNext(List<FacilityEntity> facilityEntityList) {
            IdentifyFacilityLayerPresenterImpl.this.view.hideRetry();
            IdentifyFacilityLayerPresenterImpl.this.view.hideLoading();
            IdentifyFacilityLayerPresenterImpl.this.showBusRouteList(facilityEntityList);
        }
    }

    /**
     * Handles the nearest-facility result the same way as IdentifySubscriber, but renders through
     * showNearestFacility.
     */
    private final class NearestFacilitySubscriber extends Subscriber<List<WsFacilityInfoEntity>> {

        @Override
        public void onCompleted() {
            IdentifyFacilityLayerPresenterImpl.this.view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            IdentifyFacilityLayerPresenterImpl.this.view.showError(view.getContext().getString(R.string.msg_error_facility_layer_load));
            IdentifyFacilityLayerPresenterImpl.this.view.showRetry();
            IdentifyFacilityLayerPresenterImpl.this.view.hideLoading();
        }

        @Override
        public void onNext(List<WsFacilityInfoEntity> facilityEntityList) {
            IdentifyFacilityLayerPresenterImpl.this.view.hideRetry();
            IdentifyFacilityLayerPresenterImpl.this.view.hideLoading();
            IdentifyFacilityLayerPresenterImpl.this.showNearestFacility(facilityEntityList);

        }
    }

}
