/*
 * Presenter for the info map screen that tracks which map layer is showing, forwards layer and
 * routing-instruction requests to the attached view, and runs the traffic-camera and identify use
 * cases. Each use case reports back through an inner subscriber that updates the view's loading,
 * retry and error state. setView must be called before any method that touches the view. pause
 * cancels both use cases and resume restarts nothing. Camera results are shown only while the
 * traffic-camera layer is still the active one.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.BusEntity;
import hk.gov.elvador.app.data.info.entity.TrafficCameraEntity;
import hk.gov.elvador.app.data.info.entity.TsiPointEntity;
import hk.gov.elvador.app.domain.info.interactor.FacilityIdentifyParams;
import hk.gov.elvador.app.domain.info.interactor.IdentifyUseCase;
import hk.gov.elvador.app.domain.info.interactor.NearestFacilityUseCase;
import hk.gov.elvador.app.domain.info.interactor.TrafficCamUseCase;
import hk.gov.elvador.app.presentation.info.model.PedestrianRoute;
import hk.gov.elvador.app.presentation.info.view.ShowingLayer;
import hk.gov.elvador.app.presentation.routing.model.RoutingMode;
import hk.gov.elvador.app.presentation.routing.model.RoutingPathModel;
import hk.gov.elvador.app.presentation.routing.model.mapper.RoutingPathDataMapper;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class InfoMapPresenterImpl implements InfoMapViewMvp.Presenter {
    private TrafficCamUseCase trafficCamUseCase;
    private IdentifyUseCase identifyUseCase;

    private InfoMapViewMvp.View view;

    /**
     * Layer the presenter treats as on screen; it is changed only through setActiveLayer by the
     * show and load methods, and showTrafficCam reads it to decide whether to display results.
     */
    private ShowingLayer activeLayer;

    /**
     * Starting at NONE means camera results are ignored until loadTrafficCam has selected the
     * camera layer.
     */
    @Inject
    public InfoMapPresenterImpl(TrafficCamUseCase trafficCamUseCase,
                                IdentifyUseCase identifyUseCase,
                                NearestFacilityUseCase nearestFacilityUseCase) {
        this.trafficCamUseCase = trafficCamUseCase;
        this.identifyUseCase = identifyUseCase;

        activeLayer = ShowingLayer.NONE;
    }


    /**
     * Unsubscribing here stops subscribers from calling a paused view; since resume is empty,
     * loadTrafficCam must be called again to refresh.
     */
    @Override
    public void pause() {
        trafficCamUseCase.unsubscribe();
        identifyUseCase.unsubscribe();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setView(InfoMapViewMvp.View view) {
        this.view = view;
    }



    /**
     * The layer is set before execute because showTrafficCam discards any result unless
     * TRAFFIC_CAM_LAYER is active.
     */
    public void loadTrafficCam (){
        setActiveLayer(ShowingLayer.TRAFFIC_CAM_LAYER);
        trafficCamUseCase.execute(new TrafficCamSubscriber());
    }

    /**
     * The use case's execute takes only a subscriber, so the params must be stored on it first.
     */
    private void loadIdentifyInfo(FacilityIdentifyParams facilityIdentifyParams) {
        identifyUseCase.setFacilityIdentifyParams(facilityIdentifyParams);

        identifyUseCase.execute(new IdentifySubscriber());
    }

    @Override
    public void expandBottomSheet() {
        view.expandBottomSheet();
    }



    /**
     * Real-time works and facilities share FACILITY_LAYER, so switching between them does not
     * change the active layer; fromFacility is passed unchanged.
     */
    @Override
    public void showRealtimeWorksLayer(String title, Boolean fromFacility) {
        setActiveLayer(ShowingLayer.FACILITY_LAYER);
        view.showRealtimeWorksLayer(title, fromFacility);
    }

    @Override
    public void showFacilityLayer(String title) {
        setActiveLayer(ShowingLayer.FACILITY_LAYER);
        view.showFacilityLayer(title);
    }

    public void showTrafficLayer(String title) {
        setActiveLayer(ShowingLayer.TRAFFIC_LAYER);
        view.showTrafficLayer(title);
    }


    /**
     * For example, if showFacilityLayer ran after loadTrafficCam, the active layer is
     * FACILITY_LAYER and the result is dropped; otherwise a Chinese locale picks getTc and any
     * other picks getEn.
     */
    public void showTrafficCam(TsiPointEntity entity) {
        if(isTrafficCamLayerActive()) {
            final TrafficCameraEntity[] cameras = LocaleUtils.isChinese(view.getContext()) ?
                    entity.getTc() : entity.getEn();

            view.showTrafficCam(cameras);
        }
    }

    public void showIdentifyInfo(List<BusEntity> buses) {

    }

    private boolean isTrafficCamLayerActive() {
        return ShowingLayer.TRAFFIC_CAM_LAYER == activeLayer;
    }

    private boolean isCarParkLayerActive() {
        return ShowingLayer.CAR_PARK_LAYER == activeLayer;
    }

    private void setActiveLayer(ShowingLayer activeLayer) {
        this.activeLayer = activeLayer;
    }

    /**
     * Pedestrian paths are mapped to RoutingPathModel first, while vehicle directions in
     * setRoutingInstruction already arrive as models; the mode tells the view which kind it got.
     */
    @Override
    public void showPedestrianRouteInstructionOnly(List<PedestrianRoute> paths) {
        view.setRoutingInstruction(RoutingPathDataMapper.transform(paths),
                RoutingMode.PEDESTRIAN);
    }

    @Override
    public void setRoutingInstruction(List<RoutingPathModel> directions) {
        view.setRoutingInstruction(directions, RoutingMode.VEHICLE);
    }

    @Override
    public void showRoutingInstruction() {
        view.showRoutingInstruction();
    }

    @Override
    public void hideRoutingInstruction() {
        view.hideRoutingInstruction();
    }


    /**
     * Every callback hides loading; onNext also hides retry so a successful reload clears an
     * earlier failure prompt, and onError shows a localized message with a retry option.
     */
    private final class TrafficCamSubscriber extends  Subscriber<TsiPointEntity> {
        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            view.showError(view.getContext().getString(R.string.msg_error_traffic_cam_load_failed));
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(TsiPointEntity tsiPointEntity) {
            view.hideRetry();
            view.hideLoading();
            showTrafficCam(tsiPointEntity);
        }
    }

    /**
     * Mirrors TrafficCamSubscriber but uses the facility-layer error message and hands the bus
     * list to showIdentifyInfo.
     */
    private final class IdentifySubscriber extends Subscriber<List<BusEntity>> {
        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            view.showError(view.getContext().getString(R.string.msg_error_facility_layer_load));
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(List<BusEntity> buses) {
            view.hideRetry();
            view.hideLoading();
            showIdentifyInfo(buses);
        }
    }
}
