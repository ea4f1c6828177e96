/*
 * Drives the route input panel: it keeps the chosen origin and destination in a
 * RouteSearchCriteria and fills them from debounced keyword suggestions, nearby car-park picks,
 * address lookups or a one-shot device location fix. Every fill ends in assignLocation, which
 * stores the point, posts marker and zoom events on the app event bus and calls searchOrFocus.
 * searchOrFocus either moves focus to the first empty field or runs searchRoute. Vehicle routes go
 * through RoutingUseCase and a subscriber that maps and shows the instructions, while pedestrian
 * routes are handed to the injected PedestrianRouteLayerPresenter. setView has to run before the
 * input methods, since nearly every path uses view and the context taken from it.
 */
package hk.gov.elvador.app.presentation.routing.presenter;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.WsIdentifyInfoEntity;
import hk.gov.elvador.app.data.routing.entity.AutoCompleteEntity;
import hk.gov.elvador.app.data.routing.entity.RoutingResultEntity;
import hk.gov.elvador.app.data.routing.entity.SearchLocationEntity;
import hk.gov.elvador.app.domain.routing.interactor.AutoCompleteUseCase;
import hk.gov.elvador.app.domain.routing.interactor.RelatedLocationUseCase;
import hk.gov.elvador.app.domain.routing.interactor.RoutingUseCase;
import hk.gov.elvador.app.domain.routing.interactor.WsIdentifyUseCase;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.info.model.SearchCarParkViewModel;
import hk.gov.elvador.app.presentation.info.presenter.PedestrianRouteLayerPresenter;
import hk.gov.elvador.app.presentation.info.view.CurrentLocationListener;
import hk.gov.elvador.app.presentation.routing.LocationInputMvp;
import hk.gov.elvador.app.presentation.routing.event.AddMarkerEvent;
import hk.gov.elvador.app.presentation.routing.event.RoutingResultAvailableEvent;
import hk.gov.elvador.app.presentation.routing.event.SwapLocationEvent;
import hk.gov.elvador.app.presentation.routing.event.ZoomLocationEvent;
import hk.gov.elvador.app.presentation.routing.model.InputLocationType;
import hk.gov.elvador.app.presentation.routing.model.RelatedLocationArgument;
import hk.gov.elvador.app.presentation.routing.model.RelatedLocationModel;
import hk.gov.elvador.app.presentation.routing.model.RouteSearchCriteria;
import hk.gov.elvador.app.presentation.routing.model.RoutingMode;
import hk.gov.elvador.app.presentation.routing.model.RoutingResultModel;
import hk.gov.elvador.app.presentation.routing.model.mapper.RelatedLocationModelMapper;
import hk.gov.elvador.app.presentation.routing.model.mapper.RoutingResultDataMapper;
import hk.gov.elvador.app.presentation.routing.util.CoordinateUtil;
import hk.gov.elvador.app.presentation.routing.util.RouteSearchCriteriaUtil;
import hk.gov.elvador.app.presentation.routing.view.fragment.RoutingInputFragment;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;

public class LocationInputPresenterImpl implements LocationInputMvp.Presenter {

    private Context context;
    private LocationInputMvp.View view;

    /**
     * Supplies nearby car-park lookups for destinations; searchNearbyCarPark calls it without a
     * null check, so setParentListener must run before a destination is chosen.
     */
    private RoutingInputFragment.OnAttachListener mListener;

    private WsIdentifyUseCase wsIdentifyUseCase;
    private AutoCompleteUseCase autoCompleteUseCase;
    private RelatedLocationUseCase relatedLocationUseCase;
    private RoutingUseCase routingUseCase;

    /**
     * Filled by field injection after the constructor returns (the factory calls injectMembers),
     * so it is still null while initialize runs.
     */
    @Inject
    PedestrianRouteLayerPresenter pedestrianRouteLayerPresenter;

    private RouteSearchCriteria routeSearchCriteria;
    /**
     * Per-field flag meaning "waiting for a device location fix". requestAndSetCurrentLocation
     * sets it to true and assignLocation sets it back to false. initialize puts both keys, so
     * get() in searchOrFocus never unboxes a missing entry.
     */
    private Map<InputLocationType, Boolean> currentLocationForInputType;
    /**
     * Records which field the latest keyword was typed into. Each keystroke replaces it, so a
     * clicked suggestion goes to the field typed in most recently.
     */
    private RelatedLocationArgument relatedLocationArgument;
    private RoutingMode mode;

    private Handler autoCompleteHandler;
    /**
     * Multiplied by 1000 in startAutoCompleteHandler, giving a 1000 ms debounce.
     */
    private static final int DELAY_KEYWORD_SEARCH_SECONDS = 1;

    /**
     * Panel visibility as last set through showItself/hideItself; triggerDisplay toggles on it,
     * and it starts false.
     */
    private boolean isShown;

    /**
     * Kind of result last shown. initialize does not reset it, so clearInput keeps the previous
     * value.
     */
    private ResultType type = ResultType.NONE;

    private enum ResultType {
        NONE,
        RELATED_LOCATION,
        ROUTE
    }

    @Inject
    public LocationInputPresenterImpl(AutoCompleteUseCase autoCompleteUseCase, RelatedLocationUseCase relatedLocationUseCase, RoutingUseCase routingUseCase, WsIdentifyUseCase wsIdentifyUseCase) {
        this.autoCompleteUseCase = autoCompleteUseCase;
        this.relatedLocationUseCase = relatedLocationUseCase;
        this.routingUseCase = routingUseCase;
        this.wsIdentifyUseCase = wsIdentifyUseCase;
        // The same reset is reused by clearInput.
        initialize();
    }

    @Override
    public void setView(LocationInputMvp.View view) {
        this.view = view;
        // The context is used for string resources and for the LocationManager lookup.
        this.context = view.getContext();
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void resume() {

    }

    public void setParentListener(RoutingInputFragment.OnAttachListener listener) {
        this.mListener = listener;
    }

    private void initialize() {
        routeSearchCriteria = new RouteSearchCriteria();
        currentLocationForInputType = new HashMap<>();
        currentLocationForInputType.put(InputLocationType.ORIGIN, false);
        currentLocationForInputType.put(InputLocationType.DESTINATION, false);
        autoCompleteHandler = new Handler();
        mode = RoutingMode.VEHICLE;
    }

    @Override
    public void setVehicleMode() {
        mode = RoutingMode.VEHICLE;
        view.changeListenerToVehicleRoutingMode();
    }

    @Override
    public void setPedestrianMode() {
        mode = RoutingMode.PEDESTRIAN;
        view.changeListenerToPedestrianRoutingMode();
    }

    @Override
    public void setPedestrianPOIMode() {
        // Uses the pedestrian listener, but searchRoute only dispatches VEHICLE and PEDESTRIAN, so
        // in this mode searchRoute sends no routing request.
        mode = RoutingMode.NOCHOICE;
        view.changeListenerToPedestrianRoutingMode();
    }

    @Override
    public RoutingMode getRoutingMode() {
        return mode;
    }

    @Override
    public void swapInputLocation() {
        // The criteria are swapped before the view and the event, so SwapLocationEvent carries the
        // already swapped points; searchOrFocus may then route at once.
        RouteSearchCriteriaUtil.swapInputLocation(routeSearchCriteria);
        view.swapInputLocation();
        AndroidApplication.getEventBus().post(new SwapLocationEvent(routeSearchCriteria.getOriginPoint(), routeSearchCriteria.getDestinationPoint()));
        searchOrFocus();
    }

    @Override
    public void findOriginRelatedLocation(String keyword) {
        // Loading shows at once even though the query waits for the debounce; the subscriber hides
        // it again.
        view.showLoading();
        view.hideRetry();
        startAutoCompleteHandler(InputLocationType.ORIGIN, keyword);
    }

    @Override
    public void findDestinationRelatedLocation(String keyword) {
        view.showLoading();
        view.hideRetry();
        startAutoCompleteHandler(InputLocationType.DESTINATION, keyword);
    }

    private void startAutoCompleteHandler(InputLocationType type, String keyword) {
        relatedLocationArgument = new RelatedLocationArgument(type);
        autoCompleteUseCase.setKeyword(keyword);
        // Dropping the pending runnable means only the last keyword within one second is queried.
        // For example, typing "a", "ab" and "abc" 300 ms apart runs a single query for "abc", 1000
        // ms after the last key. The keyword is stored on the shared use case immediately, so the
        // delayed run reads the latest one.
        autoCompleteHandler.removeCallbacks(autoCompleteRunnable);
        autoCompleteHandler.postDelayed(autoCompleteRunnable, DELAY_KEYWORD_SEARCH_SECONDS * 1000);
    }

    @Override
    public void searchRoute() {
        // If a field is waiting for a fix, this starts a fix request for it and skips routing. The
        // fix callback goes through assignLocation and searchOrFocus back into this method once
        // the point exists. The identity check works because autoboxed true is the cached
        // Boolean.TRUE.
        boolean acquiringCurrent = false;
        for (InputLocationType type : currentLocationForInputType.keySet()) {
            if (Boolean.TRUE == currentLocationForInputType.get(type)) {
                requestAndSetCurrentLocation(type);
                acquiringCurrent = true;
            }
        }
        if (!acquiringCurrent) {
            if (routeSearchCriteria.getOriginPoint() == null || routeSearchCriteria.getDestinationPoint() == null) {
                view.showError(view.getContext().getString(R.string.msg_routing_input_missing));
            } else {
                view.hideKeyboard();
                if (mode == RoutingMode.VEHICLE) {
                    searchVehicleRoute(routeSearchCriteria.getOriginPoint(), routeSearchCriteria.getDestinationPoint());
                } else if (mode == RoutingMode.PEDESTRIAN) {
                    searchPedestrianRoute(routeSearchCriteria.getOriginPoint(), routeSearchCriteria.getDestinationPoint());
                }
            }
        }
    }


    private void searchPedestrianRoute(Point ori, Point dest) {
        view.showLoading();
        pedestrianRouteLayerPresenter.setAutoShowInstruction(true);
        pedestrianRouteLayerPresenter.setUseOptions(true);
        pedestrianRouteLayerPresenter.clearInputList();
        List<Point> inputList = new ArrayList<>();
        inputList.add(ori);
        inputList.add(dest);
        pedestrianRouteLayerPresenter.addPoints(inputList);
    }

    private void searchVehicleRoute(Point oriHK80, Point destHK80) {
        view.showLoading();
        // RoutingUseCase takes latitude/longitude, so both points are projected first, and then Y
        // is passed as latitude and X as longitude.
        Point ori = CoordinateUtil.projectHK1980ToWgs84(oriHK80);
        Point dest = CoordinateUtil.projectHK1980ToWgs84(destHK80);
        routingUseCase.setLatLng(ori.getY(), ori.getX(), dest.getY(), dest.getX());
        // The mapper gets the destination point only when the destination was marked as a car
        // park; otherwise it gets null.
        routingUseCase.execute(new SearchRouteSubscriber(routeSearchCriteria.isDestinationCarPark() ? routeSearchCriteria.getDestinationPoint() : null));
    }

    @Override
    public void locationListItemClicked(RelatedLocationModel locationModel) {
        // Applies the click to whichever field produced the latest keyword.
        selectedLocation(relatedLocationArgument.getType(), locationModel);
    }

    @Override
    public void nearbyCarParkListItemClicked(SearchCarParkViewModel carParkModel) {
        // A car park picked from the nearby list becomes the destination directly, with no second
        // nearby search. Its vacancy is copied so that assignLocation can mark the destination as
        // a car park.
        RelatedLocationModel relatedLocationEntity = new RelatedLocationModel();
        relatedLocationEntity.setName(carParkModel.getName());
        relatedLocationEntity.setLocation(carParkModel.getLocationForRouting());
        relatedLocationEntity.setOverlayingCarPark(carParkModel.getVacancy());
        assignLocation(InputLocationType.DESTINATION, relatedLocationEntity);
    }

    private void selectedLocation(InputLocationType inputType, RelatedLocationModel model) {
        view.showLoading();
        view.clearResultList();
        updateInputText(inputType, model.getName());

        // A destination detours through the nearby car-park search, while an origin is assigned
        // directly.
        if (inputType == InputLocationType.DESTINATION) {
            searchNearbyCarPark(model);
        } else {
            assignLocation(inputType, model);
        }
    }

    @Override
    public void assignLocation(InputLocationType inputType, RelatedLocationModel selectedLocation) {
        Log.d("LocationIPreImpl", "assignLocation()");
        Point location = selectedLocation.getLocation();
        if (InputLocationType.ORIGIN == inputType) {
            routeSearchCriteria.setOriginPoint(location);
            view.updateOriginLocation(selectedLocation.getName());

        } else {
            routeSearchCriteria.setDestinationPoint(location);
            view.updateDestinationLocation(selectedLocation.getName());
            // Any vacancy of 0 or more marks the destination as a car park, so a full car park
            // with vacancy 0 still counts; a negative value means it is not a car park.
            if (selectedLocation.getOverlayingCarParkVacancy() >= 0) {
                routeSearchCriteria.setDestinationCarPark(true);
            } else {
                routeSearchCriteria.setDestinationCarPark(false);
            }
        }
        zoom(location);
        // Clearing the flag lets searchOrFocus treat this field as filled.
        currentLocationForInputType.put(inputType, false);
        AndroidApplication.getEventBus().post(new AddMarkerEvent(location, inputType, selectedLocation.getOverlayingCarParkVacancy()));
        searchOrFocus();
    }

    private void searchNearbyCarPark(RelatedLocationModel selectedLocation) {
        Point selectedLocationHK80 = selectedLocation.getLocation();
        String name = selectedLocation.getName();
        List<SearchCarParkViewModel> result = mListener.searchNearbyCarPark(selectedLocationHK80);
        // When car parks are found, the selected place itself is put at the head of the list so
        // the user can still keep it, and nearbyCarParkListItemClicked later assigns the choice.
        // With no car parks the place is assigned straight away. The add mutates the listener's
        // list, so that list must be modifiable.
        if (result.size() > 0) {
            SearchCarParkViewModel destinationLocationModel = new SearchCarParkViewModel();
            destinationLocationModel.setName(name);
            destinationLocationModel.setLocationForRouting(selectedLocationHK80);
            result.add(0, destinationLocationModel);
            view.showNearbyCarPark(result);
        } else {
            assignLocation(InputLocationType.DESTINATION, selectedLocation);
        }
    }


    /**
     * A field counts as done when it has a point or is waiting for a fix. Focus goes to the first
     * field that is neither, checking origin first; otherwise searchRoute runs. Example: origin
     * waiting for a fix and destination set gives searchRoute, which starts the fix request.
     */
    public void searchOrFocus() {
        if (
                ((routeSearchCriteria.getOriginPoint() == null && !currentLocationForInputType.get(InputLocationType.ORIGIN))) ||
                        ((routeSearchCriteria.getDestinationPoint() == null && !currentLocationForInputType.get(InputLocationType.DESTINATION)))) {
            if (routeSearchCriteria.getOriginPoint() == null && !currentLocationForInputType.get(InputLocationType.ORIGIN)) {
                view.focusToInput(InputLocationType.ORIGIN);
            } else if (routeSearchCriteria.getDestinationPoint() == null && !currentLocationForInputType.get(InputLocationType.DESTINATION)) {
                view.focusToInput(InputLocationType.DESTINATION);
            }
        } else {
            searchRoute();
        }
    }

    @Override
    public void zoom(InputLocationType inputLocationType) {
        Point location;
        if (InputLocationType.ORIGIN == inputLocationType) {
            location = routeSearchCriteria.getOriginPoint();
        } else {
            location = routeSearchCriteria.getDestinationPoint();
        }
        // Posts whatever point is stored, which is null for a field that has not been filled.
        AndroidApplication.getEventBus().post(new ZoomLocationEvent(location));
    }

    public void zoom(Point location) {
        AndroidApplication.getEventBus().post(new ZoomLocationEvent(location));
    }

    @Override
    public void loadAddress(InputLocationType inputType, RelatedLocationModel selectedLocation) {
        view.showLoading();
        // Queries the service with the selected point's X and Y; the result names the field
        // through WsIdentifySubscriber.
        wsIdentifyUseCase.setParams(new BigDecimal(selectedLocation.getLocation().getX()),
                new BigDecimal(selectedLocation.getLocation().getY()),
                4, "", 2500.0);
        wsIdentifyUseCase.execute(new WsIdentifySubscriber(inputType, selectedLocation));
    }

    private void setInputCurrentLocation(InputLocationType inputType, Location location) {
        // Location gives latitude/longitude, so the Point is built as x = longitude and y =
        // latitude, then projected into the grid the criteria hold.
        Point locationHK80 = CoordinateUtil.projectWgs84ToHK1980(new Point(location.getLongitude(), location.getLatitude()));
        RelatedLocationModel currentLocation = new RelatedLocationModel();
        currentLocation.setName(context.getString(R.string.routing_input_current_location));
        currentLocation.setLocation(locationHK80);
        assignLocation(inputType, currentLocation);
    }

    public void requestAndSetCurrentLocation(final InputLocationType inputType) {
        updateInputText(inputType, context.getString(R.string.routing_input_acquiring_location));
        // The flag is set before the request, so a searchOrFocus call in the meantime does not
        // pull focus to this field.
        currentLocationForInputType.put(inputType, true);
        view.showError(context.getString(R.string.routing_input_acquiring_location));
        CurrentLocationListener.GetCurrentLocationListener onCurrentLocationAvailable = new CurrentLocationListener.GetCurrentLocationListener() {
            @Override
            public void onGet(Location location) {
                setInputCurrentLocation(inputType, location);
                zoom(inputType);
                view.hideError();
            }
        };
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            CurrentLocationListener locationListener = new CurrentLocationListener(onCurrentLocationAvailable);
            // One single update is requested from the network provider and one from GPS, both on
            // the same listener, so each provider can deliver its own update. The null looper
            // means callbacks arrive on the calling thread's looper, and a missing location
            // permission raises the SecurityException below.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, null);
        } catch (SecurityException e) {
            view.showError(context.getString(R.string.routing_input_acquiring_location_error));
            updateInputText(inputType, "");
        }
    }

    public void clearInput() {
        // Rebuilds criteria, flags, handler and mode as after construction, then clears the view
        // and the pedestrian input points.
        initialize();
        view.clearInput();
        pedestrianRouteLayerPresenter.clearInputList();
    }

    private void updateInputText(InputLocationType inputType, String address) {
        if (InputLocationType.ORIGIN == inputType) {
            view.updateOriginLocation(address);
        } else {
            view.updateDestinationLocation(address);
        }
    }


    private void showRelatedLocation(List<RelatedLocationModel> locationList) {
        // An empty suggestion list shows a "no keyword found" error and leaves the result type
        // unchanged.
        if (locationList.size() == 0) {
            view.showError(context.getString(R.string.msg_error_routing_input_no_keyword_found));
        } else {
            this.type = ResultType.RELATED_LOCATION;
            view.showRelatedLocation(locationList);
        }
    }

    private void showRoutingResult(RoutingResultModel routingResultModel) {
        AndroidApplication.getEventBus().post(new RoutingResultAvailableEvent(routingResultModel));
        // The type is set before hideItself, so hideItself sees ROUTE and passes false as its
        // first argument.
        this.type = ResultType.ROUTE;

        view.hideKeyboard();
        view.showRoutingInstruction(routingResultModel.getRoutingPathModelList());

        hideItself();
    }

    @Override
    public void hideItself() {
        // Passes true for the first argument unless a route result is the one on display.
        view.hideItself(this.type != ResultType.ROUTE, false);
        isShown = false;
    }

    @Override
    public void showItself() {
        view.showItself(false);
        isShown = true;
    }

    @Override
    public void triggerDisplay() {
        if (isShown) {
            hideItself();
        } else {
            showItself();
        }
    }


    /**
     * Runs on the handler's looper after the debounce and reads relatedLocationArgument at run
     * time, not at post time.
     */
    private Runnable autoCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            autoCompleteUseCase.execute(new OriginRelatedLocationSubscriber(relatedLocationArgument));
        }
    };


    /**
     * Handles suggestion lists for both fields. The argument it holds was captured when the query
     * ran, and a null list is ignored.
     */
    private final class OriginRelatedLocationSubscriber extends Subscriber<List<AutoCompleteEntity>> {

        private RelatedLocationArgument relatedLocationArgument;

        public OriginRelatedLocationSubscriber(RelatedLocationArgument relatedLocationArgument) {
            this.relatedLocationArgument = relatedLocationArgument;
        }

        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            view.showError(context.getString(R.string.msg_error_generic));
            view.showRetry();
        }

        @Override
        public void onNext(List<AutoCompleteEntity> locationEntityList) {
            if (locationEntityList != null) {
                List<RelatedLocationModel> locationList = RelatedLocationModelMapper.transformList(locationEntityList);
                showRelatedLocation(locationList);
            }
        }
    }

    /**
     * Reverse address lookup for a picked point; onNext names the point and assigns it to the
     * stored field.
     */
    private final class WsIdentifySubscriber extends Subscriber<List<WsIdentifyInfoEntity>> {
        private InputLocationType type;
        private RelatedLocationModel searchLocationEntity;

        public WsIdentifySubscriber(InputLocationType type, RelatedLocationModel searchLocationEntity) {
            this.type = type;
            this.searchLocationEntity = searchLocationEntity;
        }

        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            view.showError("Error: " + e.getMessage());
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(List<WsIdentifyInfoEntity> wsIdentifyInfoEntities) {
            setAddressToInput(type, searchLocationEntity, wsIdentifyInfoEntities);
        }
    }

    /**
     * Takes the first info name of the first entity typed "ADDRESS" and falls back to the
     * not-found string. The caller's model is renamed in place before it is assigned.
     */
    private void setAddressToInput(InputLocationType inputType, RelatedLocationModel searchLocationEntity, List<WsIdentifyInfoEntity> wsIdentifyInfoEntityList) {
        String address = null;
        for (WsIdentifyInfoEntity entity : wsIdentifyInfoEntityList) {
            if (entity.getType().equals("ADDRESS")) {
                address = entity.getInfo().get(0).getName();
                break;
            }
        }
        address = (address == null) ? view.getContext().getString(R.string.routing_input_address_not_found) : address;

        searchLocationEntity.setName(address);
        assignLocation(inputType, searchLocationEntity);
    }


    /**
     * Carries the destination point, or null, which the mapper needs alongside the routing result.
     */
    private final class SearchRouteSubscriber extends Subscriber<RoutingResultEntity> {

        private Point destinationHK80;

        public SearchRouteSubscriber(Point destinationHK80) {
            this.destinationHK80 = destinationHK80;
        }

        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            view.showError(LocationInputPresenterImpl.this.context.getString(R.string.msg_error_generic));
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(RoutingResultEntity routingResultEntity) {
            RoutingResultModel routingResultModel = RoutingResultDataMapper.transform(routingResultEntity, destinationHK80);
            // A null path list means no route, which is shown as a "route not found" error and not
            // as a result.
            if (routingResultModel.getRoutingPathModelList() != null) {
                showRoutingResult(routingResultModel);
            } else {
                view.showError(context.getString(R.string.msg_error_route_not_found));
            }
        }
    }

    /**
     * Uses only the first search hit. When the locale is not Chinese, true is passed to the
     * mapper. A destination goes through the nearby car-park search, and an empty list assigns
     * nothing; only onCompleted hides loading.
     */
    private final class KeywordSearchSubscriber extends Subscriber<List<SearchLocationEntity>> {

        private InputLocationType type;

        public KeywordSearchSubscriber(InputLocationType type) {
            this.type = type;
        }

        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            view.showError(context.getString(R.string.msg_error_generic));
            view.showRetry();
        }

        @Override
        public void onNext(List<SearchLocationEntity> searchLocationEntityList) {
            if (searchLocationEntityList.size() > 0) {
                SearchLocationEntity searchLocationEntity = searchLocationEntityList.get(0);
                RelatedLocationModel relatedLocationEntity = RelatedLocationModelMapper.transform(searchLocationEntity, !LocaleUtils.isChinese(context));
                if (type == InputLocationType.DESTINATION) {
                    searchNearbyCarPark(relatedLocationEntity);
                } else {
                    assignLocation(type, relatedLocationEntity);
                }
            }
        }
    }
}
