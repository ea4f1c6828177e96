/*
 * Drives the car park map layer. loadKeCarParks fetches the car park list, which is mapped to view
 * models, kept in a list for marker lookups and indexed by Lanvalix id in a concurrent map.
 * Vacancy replies, single or batched, are matched back through that map to update models and
 * refresh markers, while per-car-park detail is merged into the tapped model. Each request shows
 * loading, and its subscriber hides it on next, error or completion. setView must come before any
 * load, since every path calls the view.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import android.util.Log;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.CarParkListResult;
import hk.gov.elvador.app.data.info.entity.CarParkVacancyResult;
import hk.gov.elvador.app.data.info.entity.KeCarParkEntity;
import hk.gov.elvador.app.domain.info.interactor.LanvalixCarParkInfoUseCase;
import hk.gov.elvador.app.domain.info.interactor.CarParkVacancyUseCase;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskParams;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskTypeEnum;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskUseCase;
import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.model.CarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.mapper.CarParkInfoMapper;
import hk.gov.elvador.app.presentation.info.util.CarParkInfoHelper;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * car park presenter class
 *
 */
public class CarParkPresenter implements BasePresenter {

    /**
     * Set by setView and used by every load and every subscriber callback; neither pause nor
     * destroy clears it.
     */
    private CarParkLayerMvp.View view;
    /**
     * Each use case runs through execute with a subscriber, and its parameters are set just before
     * execute. pause unsubscribes all three.
     */
    private LanvalixCarParkInfoUseCase lanvalixCarParkInfoUseCase;
    private CarParkVacancyUseCase carParkVacancyUseCase;
    private QueryTaskUseCase queryTaskUseCase;

    /**
     * Replaced as a whole by each car park list reply. Its positions are the marker indices that
     * onMarkerClick reads, and it is an empty list until the first reply arrives.
     */
    private List<CarParkViewModel> allCarParkCollection;
    /**
     * The same view models keyed by Lanvalix id, used to match vacancy replies. Only ids >= 0 are
     * stored.
     */
    private Map<Integer, CarParkViewModel> lanvalixCarParkCollection;

    /**
     * Only stores the use cases and creates the empty collections; nothing is loaded until a load
     * method runs.
     */
    @Inject
    public CarParkPresenter(LanvalixCarParkInfoUseCase lanvalixCarParkInfoUseCase, CarParkVacancyUseCase carParkVacancyUseCase, QueryTaskUseCase queryTaskUseCase) {
        Log.d("CarParkPresenter", "CarParkPresenter()");
        this.lanvalixCarParkInfoUseCase = lanvalixCarParkInfoUseCase;
        this.carParkVacancyUseCase = carParkVacancyUseCase;
        this.queryTaskUseCase = queryTaskUseCase;
        // Iterators of a ConcurrentHashMap do not throw ConcurrentModificationException if entries
        // are added while loadMultiCarParksVacancy loops over the values.
        lanvalixCarParkCollection = new ConcurrentHashMap<>();
        allCarParkCollection = new ArrayList<>();
    }

    /**
     * Fetches detail for one car park. The subscriber keeps this view model, so the reply is
     * merged into the same instance the caller holds.
     */
    public void loadLanvalixCarParks(CarParkViewModel viewModel) {
        Log.d("CarParkPresenter", "loadLanvalixCarParks()");
        view.showLoading();

        // Negative Lanvalix ids are not queried, and loading is hidden again right away.
        if (viewModel.getLanvalixId() >= 0) {
            // The id is sent as its decimal string; for example, 17 becomes "17".
            lanvalixCarParkInfoUseCase.setParams(String.valueOf(viewModel.getLanvalixId()));
            lanvalixCarParkInfoUseCase.execute(new CarParkListSubscriber(viewModel));
        } else {
            view.hideLoading();
        }
    }

    /**
     * The id string is passed as given. The reply goes through showCarParkVacancy, which updates
     * markers and also opens the info panel for the first result.
     */
    public void loadCarParkVacancy(String lanvalixId) {
        Log.d("CarParkPresenter", "loadCarParkVacancy()");
        view.showLoading();

        this.carParkVacancyUseCase.setId(lanvalixId);
        this.carParkVacancyUseCase.execute(new CarParkVacancySubscriber());
    }

    /**
     * Shares the vacancy use case with loadCarParkVacancy, but its subscriber only updates models
     * and markers and never opens the info panel.
     */
    private void loadMultiCarParkVacancy(String carParkIdList) {
        Log.d("CarParkPresenter", "loadMultiCarParkVacancy()->id:" + carParkIdList);
        view.showLoading();

        this.carParkVacancyUseCase.setId(carParkIdList);
        this.carParkVacancyUseCase.execute(new MultiCarParkVacancySubscriber());
    }

    /**
     * Batches every eligible car park into one vacancy request. For example, if the models with
     * ids 12 and 34 both have expired dates, the builder holds "12,34," and the request gets
     * "12,34". The order follows the map's iteration, which is not sorted. If nothing qualifies,
     * no request is sent and loading is never shown.
     */
    public void loadMultiCarParksVacancy() {
        Log.d("CarParkPresenter", "loadMultiCarParksVacancy()");
        StringBuilder sb = new StringBuilder();
        for (CarParkViewModel carParkViewModel : lanvalixCarParkCollection.values()) {
            // carparks without location data are not included
            if (carParkViewModel.getLocation() != null) {
                // Both the last vacancy update and the last query must count as expired. A car
                // park that was just requested but has not answered yet is therefore skipped.
                if (CarParkInfoHelper.isCarParkInfoExpired(carParkViewModel.getLastVacancyModifiedDate()) &&
                        CarParkInfoHelper.isCarParkInfoExpired(carParkViewModel.getLastQueryDate())) {
                    if (carParkViewModel.getLanvalixId() >= 0) {
                        sb.append(carParkViewModel.getLanvalixId());
                        sb.append(",");
                        // remember when this car park was last queried
                        carParkViewModel.setLastQueryDate(GregorianCalendar.getInstance().getTime());
                    }
                }
            }
        }

        // Dropping the last character removes the trailing comma. The length check keeps substring
        // from running on an empty builder, where the end index would be -1.
        if (sb.length() > 0) {
            loadMultiCarParkVacancy(sb.substring(0, sb.length() - 1));
        }
    }

    /**
     * Shows the panel at once with whatever the model already holds, then starts the refreshes.
     * Only positive ids start the loads, so a model with id 0 shows the panel without any vacancy
     * or detail request.
     */
    public void showBottomSheet(CarParkViewModel viewModel) {
        showCarParkInfo(viewModel);

        if (viewModel.getLanvalixId() > 0) {
            // The vacancy reply shows the panel again, using the model the map holds for the
            // reply's id.
            loadCarParkVacancy(String.valueOf(viewModel.getLanvalixId()));

            // check whether carpark info is retrieved yet
            if (viewModel.getResult() == null) {
                loadLanvalixCarParks(viewModel);
            }
        }
    }

    /**
     * markerIdx must be a position in the list last given to showCarParkList; any other value
     * makes List.get throw IndexOutOfBoundsException.
     */
    public CarParkViewModel onMarkerClick(int markerIdx) {
        Log.d("CarParkPresenter", "CarParkViewModel->onMarkerClick()");
        return allCarParkCollection.get(markerIdx);
    }

    /**
     * Requests the full car park list. The reply replaces allCarParkCollection and adds to the
     * Lanvalix map through showKeCarParks.
     */
    public void loadKeCarParks() {
        Log.d("CarParkPresenter", "CarParkViewModel->loadKeCarParks()");

        view.showLoading();

        QueryTaskParams queryParams = new QueryTaskParams();
        // The fixed layer id and the CAR_PARK facility type are the only parameters this query
        // sets.
        queryParams.setLayerId(265);
        queryParams.setFacilityType(QueryTaskTypeEnum.CAR_PARK);

        queryTaskUseCase.setParams(queryParams);
        queryTaskUseCase.execute(new KeCarParkListSubscriber());
    }

    /**
     * Runs on the detail reply for the model captured by CarParkListSubscriber.
     */
    private void showLanvalixCarParkInfo(CarParkViewModel viewModel, CarParkListResult carParkListResult) {
        Log.d("CarParkPresenter", "showLanvalixCarParkInfo()");
        // update viewModel with query result
        CarParkInfoMapper.merge(viewModel, carParkListResult, view.getContext());

        // The view receives the same model instance that was just updated.
        view.showLanvalixCarParkList(viewModel);
    }

    private void showKeCarParks(List<KeCarParkEntity> carParkEntities) {
        Log.d("CarParkPresenter", "showKeCarParks()");
        // The locale is read from the view's context on each reply, so a language change takes
        // effect with the next list.
        allCarParkCollection = CarParkInfoMapper.transformList(carParkEntities,
                LocaleUtils.isChinese(view.getContext()), view.getContext());
        Log.d("CarParkPresenter", "allCarParkCollection:" + allCarParkCollection.toString());
        // The Lanvalix map is filled before the list reaches the view, so vacancy replies can find
        // these models. The map is not emptied first, and earlier entries remain until clearLayer
        // or destroy.
        convertLanvalixCarParkCollection(allCarParkCollection);
        view.showCarParkList(allCarParkCollection);
    }

    /**
     * Every result first updates its model and marker. Then only the car park of the first result
     * is shown in the panel. A null or empty list updates nothing and opens no panel, and results
     * whose id is not in the map are skipped.
     */
    private void showCarParkVacancy(List<CarParkVacancyResult> carParkVacancyResultList) {
        Log.d("CarParkPresenter", "showCarParkVacancy()");

        showMultiCarParkVacancy(carParkVacancyResultList);

        if (carParkVacancyResultList != null && carParkVacancyResultList.size() > 0) {
            CarParkVacancyResult carParkVacancyResult = carParkVacancyResultList.get(0);

            CarParkViewModel viewModel = lanvalixCarParkCollection.get(carParkVacancyResult.get_id());
            if (viewModel != null) {
                showCarParkInfo(viewModel);
            }
        }
    }

    /**
     * Stores the result, marks EV support and stamps the modified date. EV support is only ever
     * set to true here, so once a car park reports an EV vacancy the flag stays set even if later
     * counts drop to zero. For example, a private car EV count of 0 with a coach EV count of 2
     * gives true through the separate coach check.
     */
    private void updateViewModelWithVacancyResult(CarParkViewModel viewModel, CarParkVacancyResult vacancyResult) {
        Log.d("CarParkPresenter", "updateViewModelWithVacancyResult()");
        viewModel.setVacancyResult(vacancyResult);

        //save ev charger support as a flag
        //check ev charger support
        if (vacancyResult.getPrivateCar() != null && vacancyResult.getPrivateCar().getVacancyEV() > 0) {
            viewModel.setHasEvSupport(true);
        } else if (vacancyResult.getMotorCycle() != null && vacancyResult.getMotorCycle().getVacancyEV() > 0) {
            viewModel.setHasEvSupport(true);
        } else if (vacancyResult.getHeavyGoodsVehicle() != null && vacancyResult.getHeavyGoodsVehicle().getVacancyEV() > 0) {
            viewModel.setHasEvSupport(true);
        } else if (vacancyResult.getLightGoodsVehicle() != null && vacancyResult.getLightGoodsVehicle().getVacancyEV() > 0) {
            viewModel.setHasEvSupport(true);
        }

        if (vacancyResult.getCoach() != null && vacancyResult.getCoach().getVacancyEV() > 0) {
            viewModel.setHasEvSupport(true);
        }

        // loadMultiCarParksVacancy checks this timestamp, so a car park updated just now is left
        // out of the next batch until the date counts as expired.
        viewModel.setLastVacancyModifiedDate(GregorianCalendar.getInstance().getTime());
    }

    /**
     * Matches each result to a model by id. Ids not in the map, for example after clearLayer, are
     * ignored and their markers stay unchanged. A null list returns at once.
     */
    private void showMultiCarParkVacancy(List<CarParkVacancyResult> carParkVacancyResultList) {
        Log.d("CarParkPresenter", "showMultiCarParkVacancy()");

        if (carParkVacancyResultList == null) {
            return;
        }

        for (CarParkVacancyResult result : carParkVacancyResultList) {
            CarParkViewModel viewModel = lanvalixCarParkCollection.get(result.get_id());
            if (viewModel != null) {
                updateViewModelWithVacancyResult(viewModel, result);
                // Each updated model is refreshed on the map on its own.
                view.refreshMarker(viewModel);
            }
        }
    }

    public void showCarParkInfo(CarParkViewModel viewModel) {
        Log.d("CarParkPresenter", "showCarParkInfo()");
        view.showCarParkInfo(viewModel);
    }

    public void hideCarParkInfo() {
        Log.d("CarParkPresenter", "hideCarParkInfo()");
        view.hideCarParkInfo();
    }

    /**
     * Only non-negative ids are indexed. Models with a negative id stay in the list but never
     * receive vacancy updates.
     */
    private void convertLanvalixCarParkCollection(List<CarParkViewModel> carParkCollection) {
        Log.d("CarParkPresenter", "convertLanvalixCarParkCollection()");
        for (CarParkViewModel viewModel : carParkCollection) {
            if (viewModel.getLanvalixId() >= 0) {
                // A later car park with the same Lanvalix id replaces the earlier one.
                lanvalixCarParkCollection.put(viewModel.getLanvalixId(), viewModel);
                Log.d("CarParkPresenter", "convertLanvalixCarParkCollection():" + String.valueOf(viewModel.getLanvalixId()));
            }
        }
    }

    /**
     * Must run before any load method or subscriber callback, since all of them call the view.
     */
    public void setView(CarParkLayerMvp.View carParkLayerView) {
        Log.d("CarParkPresenter", "setView()");
        this.view = carParkLayerView;
    }

    @Override
    public void resume() {
    }

    /**
     * Each use case is told to unsubscribe. resume does nothing, so loads stopped here are not
     * started again.
     */
    @Override
    public void pause() {
        Log.d("CarParkPresenter", "pause()");
        lanvalixCarParkInfoUseCase.unsubscribe();
        carParkVacancyUseCase.unsubscribe();
        queryTaskUseCase.unsubscribe();
    }

    @Override
    public void destroy() {
        Log.d("CarParkPresenter", "destroy()");
        // Only the Lanvalix map is emptied. allCarParkCollection is kept, so getAllCarParks and
        // onMarkerClick still return the old car parks.
        lanvalixCarParkCollection.clear();
    }


    /**
     * Empties only the Lanvalix map, so later vacancy replies match nothing until the next list
     * reply fills it again. The list is untouched.
     */
    public void clearLayer() {
        Log.d("CarParkPresenter", "clearLayer()");
        lanvalixCarParkCollection.clear();
    }

    /**
     * Method to get all cached car parks
     */
    public List<CarParkViewModel> getAllCarParks() {
        Log.d("CarParkPresenter", "getAllCarParks()");
        return allCarParkCollection;
    }

    /**
     * Used for batched requests. Results update models and markers but never open the info panel,
     * and errors show a generic string resource instead of the throwable's text.
     */
    private final class MultiCarParkVacancySubscriber extends Subscriber<List<CarParkVacancyResult>> {

        MultiCarParkVacancySubscriber() {
        }

        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            view.showError(view.getContext().getString(R.string.msg_error_generic));
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(List<CarParkVacancyResult> carParkVacancyResultList) {
            view.hideRetry();
            view.hideLoading();
            showMultiCarParkVacancy(carParkVacancyResultList);
        }
    }

    /**
     * Used for requests started by loadCarParkVacancy. Besides updating markers, its reply opens
     * the panel for the first result.
     */
    private final class CarParkVacancySubscriber extends Subscriber<List<CarParkVacancyResult>> {

        CarParkVacancySubscriber() {
        }

        @Override
        public void onCompleted() {
            Log.d("CarParkPresenter", "CarParkVacancySubscriber()");
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            view.showError(view.getContext().getString(R.string.msg_error_generic));
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(List<CarParkVacancyResult> carParkVacancyResultList) {
            view.hideRetry();
            view.hideLoading();
            showCarParkVacancy(carParkVacancyResultList);
        }
    }

    /**
     * Delivers the full car park list. On error, allCarParkCollection and the map keep their
     * previous contents.
     */
    private final class KeCarParkListSubscriber extends Subscriber<List<KeCarParkEntity>> {

        @Override
        public void onCompleted() {
            Log.d("CarParkPresenter", "KeCarParkListSubscriber()");
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            view.showError(view.getContext().getString(R.string.msg_error_generic));
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(List<KeCarParkEntity> keCarParkEntities) {
            view.hideRetry();
            view.hideLoading();
            showKeCarParks(keCarParkEntities);
        }
    }

    /**
     * Holds the view model the detail request was made for, so the reply is merged into that
     * instance.
     */
    private final class CarParkListSubscriber extends Subscriber<CarParkListResult> {

        private CarParkViewModel viewModel;

        public CarParkListSubscriber(CarParkViewModel viewModel) {
            Log.d("CarParkPresenter", "CarParkListSubscriber()");
            this.viewModel = viewModel;
        }

        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            view.showError(view.getContext().getString(R.string.msg_error_generic));
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(CarParkListResult carParkListResult) {
            view.hideRetry();
            view.hideLoading();
            showLanvalixCarParkInfo(viewModel, carParkListResult);
        }
    }
}
