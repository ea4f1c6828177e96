package hk.gov.elvador.app.presentation.info.presenter;

import android.util.Log;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.PedestrianRouteEntity;
import hk.gov.elvador.app.domain.info.interactor.PedestrianRouteUseCase;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.info.event.AddPoiDestinationEvent;
import hk.gov.elvador.app.presentation.info.model.mapper.PedestrianRouteModelMapper;
import hk.gov.elvador.app.presentation.info.view.poi.Destination;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * Keeps the ordered list of user points and reloads the route whenever the list holds two or more
 * points.
 */
public class PedestrianRouteLayerPresenter implements PedestrianRouteLayerMvp.Presenter {
    private static final String TAG = "PedestrianRouteLayerPresenter";

    private PedestrianRouteUseCase pedestrianRouteUseCase;

    private PedestrianRouteLayerMvp.View view;
    
    /**
     * Order matters: the first point is the origin and the last is the destination. The route
     * mapper also reads this list when building the shown route.
     */
    private List<Point> inputList;

    // options
    public boolean isOptionAirQuality;
    private boolean isOptionBarrierFree;
    private boolean isOptionCovered;
    private boolean autoShowInstruction;

    private boolean useOptions;

    private boolean isChinese;
    private String SNAPPING_ERROR_MSG;

    @Inject
    public PedestrianRouteLayerPresenter(PedestrianRouteUseCase pedestrianRouteUseCase) {
        this.pedestrianRouteUseCase = pedestrianRouteUseCase;

        inputList = new ArrayList<>();
    }

    @Override
    public void addPoint(Point mapPoint, String bookmarkName) {
        Log.d(TAG, "addPoint()");
        // At most eight points are kept. A ninth is refused with an error, and no destination
        // event is posted for it.
        if (inputList.size()+1 <=8) {
            inputList.add(mapPoint);

            // An event is posted for every accepted point, including a first point that cannot
            // start a route by itself.
            AndroidApplication.getEventBus().post(
                    new AddPoiDestinationEvent(new Destination(bookmarkName, mapPoint)));

            if (inputList.size()>= 2) {
                // start route loading process when there are two or more points
                loadRoute(inputList);
            }
        } else {
            view.showError(view.getContext().getString(R.string.msg_error_max_pedestrian_point_added));
        }
    }

    @Override
    public void addPoints(List<Point> points) {
        Log.d(TAG, "addPoint()");
        // The batch is accepted or refused as a whole. With five points stored, a batch of four is
        // rejected and none of it is added. No destination events are posted here.
        if (inputList.size()+points.size() <=8) {
            inputList.addAll(points);
            if (inputList.size()>= 2) {
                // start route loading process when there are two or more points
                loadRoute(inputList);
            }
        } else {
            view.showError(view.getContext().getString(R.string.msg_error_max_pedestrian_point_added));
        }

    }

    public void setOptionAirQuality(boolean selected) {
        Log.d(TAG, "setOptionAirQuality()");
        this.isOptionAirQuality = selected;
    }

    @Override
    public void setOptionCovered(boolean selected) {
        Log.d(TAG, "setOptionCovered()");
        this.isOptionCovered = selected;
        pedestrianRouteUseCase.setOptionCovered(isOptionCovered);
    }

    @Override
    public void setOptionBarrierFree(boolean selected) {
        Log.d(TAG, "setOptionBarrierFree()");
        this.isOptionBarrierFree = selected;
        pedestrianRouteUseCase.setOptionBarrierFree(isOptionBarrierFree);
    }

    @Override
    public void clearInputList() {
        Log.d(TAG, "clearInputList()");
        // Only the points are cleared. Option flags and any running request are left as they are.
        inputList.clear();
    }

    public boolean isOptionAirQuality() {
        Log.d(TAG, "isOptionAirQuality()");
        return this.isOptionAirQuality;
    }

    public boolean isOptionBarrierFree() {
        Log.d(TAG, "isOptionBarrierFree()");
        return this.isOptionBarrierFree;
    }

    public boolean isOptionCovered() {
        Log.d(TAG, "isOptionCovered()");
        return this.isOptionCovered;
    }

    public boolean isAutoShowInstruction() {
        Log.d(TAG, "isAutoShowInstruction()");
        return this.autoShowInstruction;
    }

    public void setAutoShowInstruction(boolean autoShowInstruction) {
        Log.d(TAG, "setAutoShowInstruction()");
        this.autoShowInstruction = autoShowInstruction;
    }

    @Override
    public void setUseOptions(boolean useOptions) {
        Log.d(TAG, "setUseOptions()");
        this.useOptions = useOptions;
    }

    @Override
    public void pause() {
        pedestrianRouteUseCase.unsubscribe();
    }

    @Override
    public void destroy() {
        pedestrianRouteUseCase.unsubscribe();
    }

    @Override
    public void resume() {

    }

    @Override
    public void setView(PedestrianRouteLayerMvp.View view) {
        this.view = view;
        // The locale and the snapping message are read once here, so setView must run before the
        // first route result is shown.
        this.isChinese = LocaleUtils.isChinese(view.getContext());
        this.SNAPPING_ERROR_MSG = view.getContext().getString(
                R.string.msg_error_pedestrian_route_not_found);
    }

    @Override
    public void loadRoute() {
        Log.d(TAG, "loadRoute()");
        loadRoute(this.inputList);
    }

    /**
     * Set up and execute the service for loading pedestrian route data by passing the parameters
     * to {@link PedestrianRouteUseCase} and handle the response with {@link RouteSubscriber}
     *
     * @param points : The points along the route (including origin, deviation, destination),
     *               the order of list should be same as the order of the passing sequence of the
     *               user, maximum eight points
     */
    private void loadRoute(List<Point> points) {
        Log.d(TAG, "loadRoute()");

        // Every terminal callback of RouteSubscriber hides this loading indicator again.
        view.showLoading();
        final double[][] geometry = convertInputToArray(points);

        // if the user uses options, use option setup by user
        if (useOptions) {
            pedestrianRouteUseCase.setOptionBarrierFree(this.isOptionBarrierFree);
            pedestrianRouteUseCase.setOptionCovered(this.isOptionCovered);
        } else {
            // otherwise, remove all options
            pedestrianRouteUseCase.setOptionBarrierFree(false);
            pedestrianRouteUseCase.setOptionCovered(false);
        }

        // Each row is {x, y, 0}. For example, two points give a 2 by 3 array.
        pedestrianRouteUseCase.setParams(geometry);
        pedestrianRouteUseCase.execute(new RouteSubscriber());
    }

    /**
     * Converts the input list of points to a format that {@link PedestrianRouteUseCase} can use
     *
     * @param points : The points along the route (including origin, deviation, destination),
     *               the order of list should be same as the order of the passing sequence of the
     *               user, maximum eight points
     * @return: return a double array of the points in format {{x1, y1, 0},{x2, y2, 0},{...}}
     */
    private double[][] convertInputToArray(List<Point> points) {
        Log.d(TAG, "convertInputToArray()");
        // The format of the input latlng is showed below:
        // {
        // {x1, y1, 0},
        // {x2, y2, 0},
        // {...}
        // }
        double[][] geometry = new double[points.size()][];
        // The rows keep the list order, so the points reach the use case in the order the user
        // added them.
        for (int i = 0; i < points.size(); i++) {
            geometry[i] = new double[] {
                    points.get(i).getX(),
                    points.get(i).getY(),
                    0
            };
        }
        return geometry;
    }

    /**
     * Shows the loaded route, or an error dialog when the response reports an error or has no paths
     * @param responseEntity: Response of the pedestrian route request
     */
    private void showRoute(PedestrianRouteEntity responseEntity) {
        Log.d(TAG, "showRoute()");

        // when the status field contains "Error"
        if (responseEntity.getStatus() != null && responseEntity.getStatus().contains("Error")) {

            // for a snapping error, use the pre-defined error message,
            // otherwise use the localized status message
            String errorMsg = null;
            // This is an exact match only. Other error statuses show the message from the
            // response.
            if ("Snapping Error".equals(responseEntity.getStatus())) {
                errorMsg = SNAPPING_ERROR_MSG;
            } else {
                // Index 0 is read for Chinese and index 1 otherwise, so the status message array
                // needs at least two entries.
                errorMsg = (isChinese ? responseEntity.getStatusMessage()[0] :
                        responseEntity.getStatusMessage()[1]);
            }
            view.showErrorInDialog(errorMsg);

        } else if (responseEntity.getPaths() != null) {

            view.showPedestrianRoute(PedestrianRouteModelMapper.transform(responseEntity, this.inputList, isChinese),
                    autoShowInstruction, useOptions);

        } else {
            // A response with no error status and no paths is reported with the same message as a
            // snapping error.
            view.showErrorInDialog(SNAPPING_ERROR_MSG);
        }
    }

    /**
     * Subscriber responsible for running {@link PedestrianRouteUseCase} to load pedestrian route
     */
    private final class RouteSubscriber extends Subscriber<PedestrianRouteEntity> {
        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // This error path passes a resource id rather than a resolved string.
            view.showError(R.string.msg_error_pedestrian_route_load_failed);
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(PedestrianRouteEntity responseEntity) {
            view.hideRetry();
            view.hideLoading();
            showRoute(responseEntity);
        }
    }
}
