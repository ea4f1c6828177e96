/*
 * Shows the ArcGIS map of the info screen and serves as the view for the map, car park, pedestrian
 * route, POI, switch box and facility presenters. Each presenter callback becomes a call on a
 * layer delegate that is attached on first use and detached by resetDefault. Setup follows the
 * lifecycle: onAttach takes the host as OnFacilityLayerLoadListener, onCreate registers the
 * parking timer receiver, onCreateView builds ekeMap and the image layers, and onActivityCreated
 * injects the presenters and attaches the routing layer. A vehicle route stores its end point as
 * destination; the start button then tracks location until arrival swaps in the parking timer
 * controls.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esri.arcgisruntime.arcgisservices.ArcGISMapServiceInfo;
import com.esri.arcgisruntime.arcgisservices.MapServiceLayerIdInfo;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.layers.ArcGISMapImageLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.layers.RasterLayer;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.raster.ImageServiceRaster;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.jksiezni.permissive.PermissionsGrantedListener;
import com.github.jksiezni.permissive.PermissionsRefusedListener;
import com.github.jksiezni.permissive.Permissive;
import com.github.jksiezni.permissive.PermissiveMessenger;
import com.github.jksiezni.permissive.Rationale;
import com.google.android.material.snackbar.Snackbar;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.SwitchBoxEntity;
import hk.gov.elvador.app.data.info.entity.TrafficCameraEntity;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskTypeEnum;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.di.component.InfoMapComponent;
import hk.gov.elvador.app.presentation.info.event.RoutingDestinationEvent;
import hk.gov.elvador.app.presentation.info.model.CarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.PedestrianRoute;
import hk.gov.elvador.app.presentation.info.model.PoiViewModel;
import hk.gov.elvador.app.presentation.info.model.QueryTaskParamsParcelable;
import hk.gov.elvador.app.presentation.info.model.SearchCarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.facility.Facility;
import hk.gov.elvador.app.presentation.info.presenter.CarParkLayerMvp;
import hk.gov.elvador.app.presentation.info.presenter.CarParkPresenter;
import hk.gov.elvador.app.presentation.info.presenter.IdentifyFacilityLayerPresenterImpl;
import hk.gov.elvador.app.presentation.info.presenter.InfoMapPresenterImpl;
import hk.gov.elvador.app.presentation.info.presenter.InfoMapViewMvp;
import hk.gov.elvador.app.presentation.info.presenter.PedestrianRouteLayerMvp;
import hk.gov.elvador.app.presentation.info.presenter.PedestrianRouteLayerPresenter;
import hk.gov.elvador.app.presentation.info.presenter.PoiLayerMvp;
import hk.gov.elvador.app.presentation.info.presenter.PoiLayerPresenter;
import hk.gov.elvador.app.presentation.info.presenter.SwitchBoxMvp;
import hk.gov.elvador.app.presentation.info.util.FacilityTypeUtils;
import hk.gov.elvador.app.presentation.info.view.layer.CarParkLayerDelegate;
import hk.gov.elvador.app.presentation.info.view.layer.IdentifyFacilityLayerDelegate;
import hk.gov.elvador.app.presentation.info.view.layer.PedestrianRoutingLayerDelegate;
import hk.gov.elvador.app.presentation.info.view.layer.PoiLayerDelegate;
import hk.gov.elvador.app.presentation.info.view.layer.RoutingLayerDelegate;
import hk.gov.elvador.app.presentation.info.view.layer.SwitchBoxLayerDelegate;
import hk.gov.elvador.app.presentation.info.view.layer.TrafficCamLayerDelegate;
import hk.gov.elvador.app.presentation.info.view.poi.Destination;
import hk.gov.elvador.app.presentation.info.view.poi.PoiRoutingBottomSheet;
import hk.gov.elvador.app.presentation.map.EkeMap;
import hk.gov.elvador.app.presentation.map.FacilityServiceInfo;
import hk.gov.elvador.app.presentation.parking.ParkingTimerNotification;
import hk.gov.elvador.app.presentation.routing.model.InputLocationType;
import hk.gov.elvador.app.presentation.routing.model.RoutingMode;
import hk.gov.elvador.app.presentation.routing.model.RoutingPathModel;
import hk.gov.elvador.app.presentation.routing.util.CoordinateUtil;
import hk.gov.elvador.app.presentation.util.DateTimeUtils;
import hk.gov.elvador.app.presentation.util.LocaleUtils;
import hk.gov.elvador.app.presentation.util.MapViewUtils;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements seven view or client interfaces, so one instance receives callbacks from every
 * injected presenter and from the destination listener it creates. All of them act on the same
 * delegate fields and the same map, so a callback from one feature can find state left by another
 * unless resetDefault ran in between.
 */
public class InfoMapFragment extends BaseFragment implements InfoMapViewMvp.View, BusRouteListView, RoutingDestinationListener.DestinationClient, CarParkLayerMvp.View, SwitchBoxMvp.View, PoiLayerMvp.View, PedestrianRouteLayerMvp.View {

    public static final String LOG_TAG = InfoMapFragment.class.getSimpleName() + "_LOG";
    /**
     * Built by configureMap around the bound MapView. It carries the map, the map view, the
     * compass, the rotate mode and the location permission flag that most methods here go through.
     */
    private EkeMap ekeMap;
    /**
     * The three image layers that removeAllMapLayers takes off the map. The air quality raster is
     * not among them, so it leaves the map only through removePraiseAirQualityLayer.
     */
    private List<ArcGISMapImageLayer> mapLayerList;
    @BindView(R.id.map)
    MapView map;
    /**
     * showFacilityLayer reads this layer's service URI to find the sublayer id it queries.
     */
    private ArcGISMapImageLayer facilityLayer;
    private ArcGISMapImageLayer trafficLayer;
    private ArcGISMapImageLayer roadWorksLayer;
    /**
     * Whether the traffic layer was on the map when the last reset took it off, so that choosing
     * it again from the drawer leaves it off.
     */
    private boolean trafficLayerWasShown;
    @Inject
    IdentifyFacilityLayerPresenterImpl identifyFacilityLayerPresenter;
    @Inject
    InfoMapPresenterImpl infoMapPresenter;
    @BindView(R.id.tv_close)
    TextView closeTextView;
    @BindView(R.id.fab_covered)
    FloatingActionButton coveredFab;
    @BindView(R.id.fab_barrier_free)
    FloatingActionButton barrierFreeFab;
    @BindView(R.id.fab_air_quality)
    FloatingActionButton airQualityFab;
    @BindView(R.id.ll_air_quality)
    LinearLayout airQualityIndexImage;
    @BindView(R.id.btn_show_nearby_bus_route)
    Button nearbyBusRouteButton;
    @BindView(R.id.btn_start_timer)
    Button parkingTimerButton;
    @BindView(R.id.ll_parking_timer)
    LinearLayout parkingTimerLayout;
    @BindView(R.id.tv_parking_timer_time)
    TextView parkingTimerTimeTextView;
    @BindView(R.id.btn_start_routing)
    ImageButton startRoutingButton;
    @BindView(R.id.ll_poi_list)
    LinearLayout poiListLayout;
    @BindView(R.id.rl_main)
    RelativeLayout mainLayout;
    @BindView(R.id.scalebar_image)
    ImageView scaleBar;
    @BindView(R.id.scale_length)
    TextView scaleLength;
    @BindView(R.id.iv_compass)
    ImageView compassImageView;
    @BindView(R.id.fam_pedestrian_option)
    FloatingActionMenu pedestrianOptionView;
    /**
     * The host activity, cast in onAttach. Bottom sheet, loading and routing result changes all go
     * through it, so it must be set before any click or presenter callback arrives.
     */
    private OnFacilityLayerLoadListener mListener;
    private IdentifyFacilityLayerDelegate identifyFacilityLayerDelegate;
    private CarParkLayerDelegate carParkLayerDelegate;
    private PedestrianRoutingLayerDelegate pedestrianRoutingLayerDelegate;
    private RoutingInstructionList routingInstructionList;
    /**
     * Attached once in initialize and never set back to null in this class. removeAllMapLayers and
     * the marker methods therefore call it without a null check, which requires onActivityCreated
     * to have run first.
     */
    private RoutingLayerDelegate routingLayerDelegate;
    /**
     * The routes the instruction list shows, one for each of its tabs.
     */
    private List<RoutingPathModel> routingPathModelList;
    /**
     * Flipped only by changeRoutingMode; true while navigation and location updates are running.
     */
    private boolean isRouting;
    private PoiLayerDelegate poiLayerDelegate;
    private PoiRoutingBottomSheet poiRoutingBottomSheet;
    /**
     * One instance for the fragment's whole life, registered with both location providers and
     * removed by removeLocationListener.
     */
    private CurrentLocationListener currentLocationListener;
    /**
     * Latitude and longitude of the last point of the most recent vehicle route, set by
     * displayRoutingResult and read when routing starts.
     */
    private Location destination;
    /**
     * Added at the bottom of the layer stack while the air quality option is on.
     */
    private RasterLayer praiseAirQualityLayer;
    private FacilityServiceInfo facilityServiceInfo;
    private TrafficCamLayerDelegate trafficCamLayerDelegate;
    private SwitchBoxLayerDelegate switchBoxLayerDelegate;
    private boolean enableRoadWorkListener = false;
    @Inject
    CarParkPresenter carParkPresenter;
    @Inject
    PedestrianRouteLayerPresenter pedestrianRouteLayerPresenter;
    @Inject
    PoiLayerPresenter poiLayerPresenter;
    @Inject
    SwitchBoxPresenter switchBoxPresenter;
    /**
     * Set true whenever a route result or instruction list arrives; only the constructor sets it
     * false.
     */
    public boolean searchedRoute;
    /**
     * 7200 seconds is two hours, the duration the start timer button uses.
     */
    private static final int PARKING_TIMER_DEFAULT_SECONDS = 7200;

    public InfoMapFragment() {
        searchedRoute = false;
        // The listener is made once here, so every add and every remove of location updates refers
        // to the same object; LocationManager.removeUpdates stops only registrations made with
        // that same listener.
        currentLocationListener = new CurrentLocationListener();
    }

    /**
     * Clears the routing display when the parking timer ended broadcast arrives. onReceive runs on
     * the main thread, so it can touch views directly.
     */
    private BroadcastReceiver aParkerTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("New BR intent %s", intent.getAction());
            clearRoutingDisplay();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment, not just its view.
        getContext().registerReceiver(aParkerTimerReceiver, new IntentFilter("hk.gov.elvador.app.parking.timer.all.ended"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_map, container, false);
        // Binding must come before setUpUI, which reads the bound map, scale bar, compass and
        // buttons.
        ButterKnife.bind(this, view);

        setUpUI();

        // Runs after setUpUI because the grant and refusal callbacks write to ekeMap, which
        // configureMap creates.
        requestLocationPermission();

        // Built only after setUpUI, because configureMap is what creates facilityLayer,
        // trafficLayer and roadWorksLayer. Moving this above setUpUI would fill the list with
        // nulls. Arrays.asList gives a fixed-size list, so layers cannot be added to it later.
        mapLayerList = Arrays.asList(facilityLayer, trafficLayer, roadWorksLayer);

        return view;
    }

    /**
     * Asks for coarse and fine location together and stores the outcome on ekeMap.
     * centerCurrentLocation and changeRoutingMode read that flag and call this method again
     * whenever it is false, so a user who refused is asked anew on each such tap.
     */
    private void requestLocationPermission() {

        // request permissions
        new Permissive.Request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .withRationale(new Rationale() {
                    @Override
                    public void onShowRationale(Activity activity, String[] permissions, final PermissiveMessenger messenger) {
                        // With showRationaleFirst set, this explanation appears before the system
                        // prompt. OK asks the messenger to repeat the request, a dismissal cancels
                        // it, and setCancelable(false) stops back or outside taps from closing the
                        // dialog.
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.permission_location_rationale_title)
                                .setMessage(R.string.permission_location_rationale_content)
                                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        messenger.repeatRequest();
                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        messenger.cancelRequest();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                })
                .showRationaleFirst(true)
                .whenPermissionsGranted(new PermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(String[] permissions) throws SecurityException {
                        ekeMap.setLocationPermitted(true);
                    }
                })
                .whenPermissionsRefused(new PermissionsRefusedListener() {
                    @Override
                    public void onPermissionsRefused(String[] permissions) {
                        ekeMap.setLocationPermitted(false);
                    }
                })
                .execute(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so ekeMap already exists when the routing delegate is attached
        // to it.
        initialize();
    }

    private void initialize() {

        // Fills the @Inject presenter fields; every setView call below needs them non-null.
        getComponent(InfoMapComponent.class).inject(this);

        infoMapPresenter.setView(this);
        carParkPresenter.setView(this);
        pedestrianRouteLayerPresenter.setView(this);
        poiLayerPresenter.setView(this);
        switchBoxPresenter.setView(this);
        identifyFacilityLayerPresenter.setView(this);

        // The null check stops a repeated onActivityCreated from attaching a second routing
        // delegate to the same map.
        if (routingLayerDelegate == null) {
            routingLayerDelegate = RoutingLayerDelegate.attach(ekeMap);
        }
    }

    /**
     * Creates ekeMap from the bound views, then builds the three image layers and the air quality
     * raster from LanguageDependConstants URLs, so the service addresses follow the app language.
     * The image layers start loading their tables and sublayer info at once, but none of them is
     * added to the map until a show method runs.
     */
    private void configureMap() {
        ekeMap = MapViewUtils.configureMapView(map, scaleBar, scaleLength, compassImageView);
        // create layers
        LanguageDependConstants langDepConst = new LanguageDependConstants(getContext());
        facilityLayer = new ArcGISMapImageLayer(langDepConst.getFacilityIdentifyUrl());
        facilityLayer.loadTablesAndLayersAsync();

        trafficLayer = new ArcGISMapImageLayer(langDepConst.getMapTrafficLayerUrl());
        trafficLayer.loadTablesAndLayersAsync();

        roadWorksLayer = new ArcGISMapImageLayer(langDepConst.getRoadWorksIdentifyUrl());
        roadWorksLayer.loadTablesAndLayersAsync();

        ImageServiceRaster praiseImageServiceRaster = new ImageServiceRaster(langDepConst.getPraiseAirQualityUrl());
        praiseAirQualityLayer = new RasterLayer(praiseImageServiceRaster);
    }

    private void setUpUI() {
        configureMap();
        // map scale
        ekeMap.mapView.addLayerViewStateChangedListener(event -> {
            ekeMap.adjustScaleBar();
        });

        // rotate only in manual mode, keep the scale bar in sync with gestures
        ekeMap.mapView.setOnTouchListener(new DefaultMapViewOnTouchListener(getContext(), ekeMap.mapView) {
            @Override
            public boolean onRotate(MotionEvent event, double rotationAngle) {
                // In any rotate mode other than MANUAL, returning false without calling super
                // leaves the rotation gesture unhandled, so the map keeps its heading.
                if (ekeMap.rotateMode == EkeMap.RotateMode.MANUAL) {
                    return super.onRotate(event, rotationAngle);
                } else {
                    return false;
                }
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                ekeMap.adjustScaleBar();
                return super.onScale(detector);
            }

            @Override
            public boolean onUp(MotionEvent e) {
                // Updates the scale bar again 750 ms after the finger lifts, so a scale change
                // that is still settling after the gesture ends is also reflected.
                new Handler().postDelayed(() -> {
                    ekeMap.adjustScaleBar();
                }, 750);
                return super.onUp(e);
            }
        });

        // compass
        ekeMap.compass.setOnClickListener(view -> {
            // Each compass tap lets ekeMap pick the next rotate mode, which in turn decides
            // whether onRotate above passes gestures through.
            ekeMap.setRotateModeForCompass();
        });

        // Starts a two hour timer, hides the button so it cannot start another, and closes the
        // host's bottom sheet.
        parkingTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startParkingTimer(PARKING_TIMER_DEFAULT_SECONDS);
                parkingTimerButton.setVisibility(View.GONE);
                mListener.hideBottomSheet();
            }
        });

        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearRoutingDisplay();
            }
        });

        // The POI list starts shifted down by poi_route_list_height; the bottom sheet built next
        // is given that same layout to move.
        poiListLayout.setTranslationY(getContext().getResources().getDimensionPixelSize(R.dimen.poi_route_list_height));
        if (poiRoutingBottomSheet == null) {
            poiRoutingBottomSheet = new PoiRoutingBottomSheet(getContext(), poiListLayout);
        }

        // Fam
        pedestrianOptionView.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                // Only restyles the menu button; the option choices themselves are handled by the
                // three buttons below.
                enablePedestrianOptionMenu(opened);
            }
        });

        coveredFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the covered option and reloads the route with it. When air quality is on,
                // the raster is re-added afterwards; addPraiseAirQualityLayer removes it first, so
                // it is never stacked twice.
                enablePedestrianOptionCovered(!pedestrianRouteLayerPresenter.isOptionCovered());
                pedestrianRouteLayerPresenter.loadRoute();

                pedestrianOptionView.close(true);

                if(pedestrianRouteLayerPresenter.isOptionAirQuality)
                    addPraiseAirQualityLayer();
            }
        });

        barrierFreeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enablePedestrianOptionBarrierFree(!pedestrianRouteLayerPresenter.isOptionBarrierFree());
                pedestrianRouteLayerPresenter.loadRoute();

                pedestrianOptionView.close(true);

                if(pedestrianRouteLayerPresenter.isOptionAirQuality)
                    addPraiseAirQualityLayer();
            }
        });

        airQualityFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike covered and barrier free, the air quality choice neither reloads the
                // route nor is saved to PrefsWrapper. It only sets the presenter flag and shows or
                // hides the raster and the index image.
                enablePedestrianOptionAirQuality(!pedestrianRouteLayerPresenter.isOptionAirQuality());
                if(pedestrianRouteLayerPresenter.isOptionAirQuality)
                    addPraiseAirQualityLayer();
                else
                    removePraiseAirQualityLayer();
            }
        });
        // The index image starts hidden and from here on follows whether the raster is on the map.
        airQualityIndexImage.setVisibility(View.GONE);
    }

    /**
     * Updates only the icon and the presenter flag; nothing is persisted, so
     * initPedestrianLayerDelegate cannot restore this option.
     */
    public void enablePedestrianOptionAirQuality(boolean isEnable) {
        if (isEnable) {
            airQualityFab.setImageResource(R.drawable.ic_routing_air_quality_on);
        } else {
            airQualityFab.setImageResource(R.drawable.ic_routing_air_quality_off);
        }
        pedestrianRouteLayerPresenter.setOptionAirQuality(isEnable);
    }

    /**
     * Sets the icon, the presenter flag and the saved preference together, so
     * initPedestrianLayerDelegate can later restore the same state from PrefsWrapper.
     */
    public void enablePedestrianOptionBarrierFree(boolean isEnable) {
        if (isEnable) {
            barrierFreeFab.setImageResource(R.drawable.ic_routing_barrier_free_on);
        } else {
            barrierFreeFab.setImageResource(R.drawable.ic_routing_barrier_free_off);
        }
        pedestrianRouteLayerPresenter.setOptionBarrierFree(isEnable);
        PrefsWrapper.getInstance(getContext()).setPedestrianOptionBarrierFree(isEnable);
    }

    public void enablePedestrianOptionCovered(boolean isEnable) {
        if (isEnable) {
            coveredFab.setImageResource(R.drawable.ic_routing_covered_on);
        } else {
            coveredFab.setImageResource(R.drawable.ic_routing_covered_off);
        }
        pedestrianRouteLayerPresenter.setOptionCovered(isEnable);
        PrefsWrapper.getInstance(getContext()).setPedestrianOptionCovered(isEnable);
    }

    /**
     * Open shows the add icon and fades the menu button from white to light gray over 250 ms;
     * closed shows the pedestrian option icon and fades back. Each call starts a new animator from
     * a fixed start color, so toggling mid fade jumps to that color first.
     */
    public void enablePedestrianOptionMenu(boolean isEnable) {
        if (!pedestrianRouteLayerPresenter.isOptionBarrierFree() && !pedestrianRouteLayerPresenter.isOptionCovered()) {
        }

        if (isEnable) {
            pedestrianOptionView.getMenuIconView().setImageResource(R.drawable.fab_add);
            // ArgbEvaluator blends the two colors channel by channel; each frame's packed int
            // becomes the button's normal color.
            ValueAnimator valueAnimator = ObjectAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, Color.LTGRAY);
            valueAnimator.setDuration(250);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    pedestrianOptionView.setMenuButtonColorNormal((int) animator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        } else {
            pedestrianOptionView.getMenuIconView().setImageResource(R.drawable.ic_routing_pedestrian_option_on);
            ValueAnimator valueAnimator = ObjectAnimator.ofObject(new ArgbEvaluator(), Color.LTGRAY, Color.WHITE);
            valueAnimator.setDuration(250);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    pedestrianOptionView.setMenuButtonColorNormal((int) animator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Without permission it asks for it instead of centering, so the user has to tap again after
     * granting.
     */
    public void centerCurrentLocation() {
        // request permissions
        if (ekeMap.isLocationPermitted()) {
            ekeMap.centerMapLocation();
        } else {
            requestLocationPermission();
            Log.d(LOG_TAG, "requestLocationPermission()");
        }
    }

    /**
     * Hides the timer and start button and stops location updates, but leaves the drawn route and
     * isRouting as they are.
     */
    public void clearRoutingDisplay() {
        parkingTimerLayout.setVisibility(View.GONE);
        startRoutingButton.setVisibility(View.GONE);
        removeLocationListener(getContext(), currentLocationListener);
    }

    /**
     * Static so it can be called with any context. When the context or listener is null, as after
     * the fragment detaches, it does nothing.
     */
    public static void removeLocationListener(Context context, LocationListener listener) {
        if (listener != null && context != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
        }
    }

    /**
     * Returns the map to a neutral state before a mode switch: controls hidden, instruction list
     * removed, every feature layer off the map and the pedestrian inputs cleared. It needs setUpUI
     * and initialize to have run, since it uses the bottom sheet and the routing delegate.
     */
    @Override
    public void resetDefault() {
        Log.d(LOG_TAG, "resetDefault()");
        parkingTimerLayout.setVisibility(View.GONE);
        parkingTimerButton.setVisibility(View.GONE);
        startRoutingButton.setVisibility(View.GONE);

        removeRoutingInstruction();

        // remove layer
        trafficLayerWasShown = ekeMap.map.getOperationalLayers().contains(trafficLayer);
        // The traffic check above must run before this call, because afterwards the layer is no
        // longer among the operational layers.
        removeAllMapLayers();

        // reset UI components
        parkingTimerLayout.setVisibility(View.GONE);
        parkingTimerButton.setVisibility(View.GONE);
        startRoutingButton.setVisibility(View.GONE);

        // Uses the bottom sheet that setUpUI built.
        poiRoutingBottomSheet.hideAndReset();

        // reset routing result list
        removeRoutingInstruction();
        pedestrianRouteLayerPresenter.clearInputList();
        pedestrianRouteLayerPresenter.setAutoShowInstruction(false);
    }

    /**
     * Takes the three image layers off the map and closes the callout, then detaches and nulls
     * each feature delegate so the next show call attaches a fresh one. Removing a layer that is
     * not on the map leaves the list unchanged, so this also works when none of them is shown.
     */
    private void removeAllMapLayers() {
        for (Layer layer : mapLayerList) {
            ekeMap.getMap().getOperationalLayers().remove(layer);
        }

        map.getCallout().dismiss();

        if (carParkLayerDelegate != null) {
            carParkLayerDelegate.detach();
            carParkLayerDelegate = null;
        }

        if (trafficCamLayerDelegate != null) {
            trafficCamLayerDelegate.detach();
            trafficCamLayerDelegate = null;
        }

        if (identifyFacilityLayerDelegate != null) {
            identifyFacilityLayerDelegate.detach();
            identifyFacilityLayerDelegate = null;
        }

        if (poiLayerDelegate != null) {
            poiLayerDelegate.detach();
            poiLayerDelegate = null;
        }

        detachPedestrianLayerDelegate();
        detachSwitchBoxLayerDelegate();

        // The routing delegate is only cleared, not detached, because initialize attaches it once
        // for the fragment's whole life.
        routingLayerDelegate.clearLayer();

        // This button belongs to a facility query, so it goes away together with the facility
        // layer.
        nearbyBusRouteButton.setVisibility(View.GONE);
    }

    private void detachPedestrianLayerDelegate() {
        if (pedestrianRoutingLayerDelegate != null) {
            pedestrianRoutingLayerDelegate.detach();
            pedestrianRoutingLayerDelegate = null;
        }
    }

    /**
     * Only asks the presenter to load; the delegate is attached when the result comes back through
     * showSwitchBoxes.
     */
    public void showSwitchBoxLayer() {
        Log.d(LOG_TAG, "switchBoxPresenter()");
        switchBoxPresenter.load();
    }

    public void addPraiseAirQualityLayer() {
        Log.d(LOG_TAG, "addPraiseAirQualityLayer()");
        removePraiseAirQualityLayer();
        // Index 0 is the bottom of the operational layer stack, so every other layer draws over
        // the raster.
        ekeMap.map.getOperationalLayers().add(0, praiseAirQualityLayer);
        praiseAirQualityLayer.setVisible(true);
        airQualityIndexImage.setVisibility(View.VISIBLE);
    }

    public void removePraiseAirQualityLayer() {
        Log.d(LOG_TAG, "removePraiseAirQualityLayer()");
        ekeMap.map.getOperationalLayers().remove(praiseAirQualityLayer);
        airQualityIndexImage.setVisibility(View.GONE);
    }

    /**
     * Toggles between starting and stopping navigation to destination, and keeps the button icon,
     * ekeMap navigation and location updates in step with isRouting.
     */
    @OnClick(R.id.btn_start_routing)
    public void changeRoutingMode() {
        Log.d("InfoMapFragment", "changeRoutingMode");
        if (!isRouting) {
            // Without permission it asks again and returns before isRouting flips, so the button
            // stays in its start state.
            if (!ekeMap.isLocationPermitted()) {
                requestLocationPermission();
                return;
            }
            startRoutingDestinationListener(new RoutingDestinationEvent(destination));
            startRoutingButton.setImageResource(R.drawable.btn_routing_stop);
            ekeMap.startNavigationLdm();
        } else {
            // Stopping ends updates from both providers through the shared listener, then hands
            // the panel back to the routing result.
            startRoutingButton.setImageResource(R.drawable.btn_routing_start);
            ekeMap.stopNavigationLdm();
            removeLocationListener(getContext(), currentLocationListener);
            mListener.hideBottomSheet();
            mListener.showRoutingResult();
        }
        isRouting = !isRouting;
    }

    /**
     * Attaches once, giving the delegate the car park presenter and a new CarParkPeriodicChecker;
     * later calls reuse it until removeAllMapLayers detaches it.
     */
    private void initCarParkLayerDelegate() {
        if (carParkLayerDelegate == null) {
            carParkLayerDelegate = CarParkLayerDelegate.attach(ekeMap, carParkPresenter, new CarParkPeriodicChecker(18000));
        }
    }

    /**
     * Attaches the pedestrian delegate once, then restores the option buttons and menu style.
     */
    private void initPedestrianLayerDelegate() {
        if (pedestrianRoutingLayerDelegate == null) {
            pedestrianRoutingLayerDelegate = PedestrianRoutingLayerDelegate.attach(ekeMap);
        }

        // init FAB
        PrefsWrapper prefsWrapper = PrefsWrapper.getInstance(getContext());
        // These run on every call, even when the delegate already exists, so the barrier free and
        // covered buttons and presenter flags are reset to the saved values each time.
        enablePedestrianOptionBarrierFree(prefsWrapper.getPedestrianOptionBarrierFree());
        enablePedestrianOptionCovered(prefsWrapper.getPedestrianOptionCovered());

        enablePedestrianOptionMenu(false);
    }

    /**
     * Attaches the identify delegate on demand, so highlighting works even when showFacilityLayer
     * has not run.
     */
    public void highlightFacility(List<Facility> facilityList) {
        Log.d("InfoMapFragment", "highlightFacility()");

        if (identifyFacilityLayerDelegate == null) {
            identifyFacilityLayerDelegate = IdentifyFacilityLayerDelegate.attach(ekeMap, identifyFacilityLayerPresenter);
        }

        identifyFacilityLayerDelegate.addHighlightSymbol(facilityList);
    }

    /**
     * The routing layer is null-checked here, unlike in removeAllMapLayers, so this can run before
     * initialize.
     */
    public void resetRoutingDisplay() {
        if (routingLayerDelegate != null) {
            routingLayerDelegate.clearLayer();
        }
        startRoutingButton.setVisibility(View.GONE);
        parkingTimerButton.setVisibility(View.GONE);
        parkingTimerLayout.setVisibility(View.GONE);
        // Calling changeRoutingMode while routing runs its stop branch: navigation stops, updates
        // end and isRouting returns to false.
        if (isRouting) {
            changeRoutingMode();
        }
    }

    /**
     * resetDefault comes first because it detaches the pedestrian delegate;
     * initPedestrianLayerDelegate then attaches a new one that takes tap input.
     */
    public void setPedestrianRoutingMode() {
        Log.d("DEBUG", "setPedestrianRoutingMode");
        resetDefault();
        initPedestrianLayerDelegate();
        pedestrianRoutingLayerDelegate.useOnTapListener();
        hideRoutingInstruction();
        removeRoutingInstruction();
    }

    /**
     * Attaches the car park delegate if needed before asking its presenter to load.
     */
    public void loadCarParks() {
        Log.d("DEBUG", "InfoMapFragment->loadCarParks()");
        initCarParkLayerDelegate();
        carParkLayerDelegate.getCarParkPresenter().loadKeCarParks();
    }

    /**
     * Resets the map, loads car parks, then drops any instruction list so the next one is built in
     * vehicle mode.
     */
    public void setVehicleRoutingMode() {
        resetDefault();
        loadCarParks();
        hideRoutingInstruction();
        removeRoutingInstruction();
    }

    /**
     * Nulling the field makes the next setRoutingInstruction inflate a new list, and only then
     * does the list's click command take up the new routing mode.
     */
    private void removeRoutingInstruction() {
        if (routingInstructionList != null) {
            mainLayout.removeView(routingInstructionList.getRootView());
            routingInstructionList = null;
        }
    }

    /**
     * Ignored when no pedestrian delegate is attached.
     */
    public void refreshPedestrianRoute(int routeId) {
        if (pedestrianRoutingLayerDelegate != null) {
            pedestrianRoutingLayerDelegate.showRoutes(routeId);
        }
    }

    /**
     * Hands the duration to ParkingTimerNotification, then shows the end time as now plus the
     * given seconds. With 7200 that moment lies two hours ahead, formatted by DateTimeUtils with
     * Chinese output when LocaleUtils reports a Chinese locale.
     */
    public void startParkingTimer(int timerInSecond) {
        ParkingTimerNotification.setAll(getActivity(), timerInSecond);
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.SECOND, timerInSecond);
        String stringDate = DateTimeUtils.getPrettyTime(LocaleUtils.isChinese(getContext())).format(calendar);
        parkingTimerTimeTextView.setText(getString(R.string.parking_timer_started, stringDate));
    }

    public void showStartRouteButton() {
        startRoutingButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns an empty list rather than null when no car park layer is attached, so callers can
     * iterate the result directly; 500 is passed to the delegate as given.
     */
    public List<SearchCarParkViewModel> searchNearbyCarPark(Point point) {
        if (carParkLayerDelegate != null) {
            return carParkLayerDelegate.searchNearbyCarPark(point, 500);
        } else {
            return new ArrayList<>();
        }
    }

    public PedestrianRouteLayerPresenter getPedestrianRouteLayerPresenter() {
        return pedestrianRouteLayerPresenter;
    }

    public void clearMarkers() {
        routingLayerDelegate.clearMarkers();
    }

    public void addMarker(InputLocationType inputLocationType, Point point, int recentRoutingId) {
        routingLayerDelegate.addMarker(inputLocationType, point, recentRoutingId);
    }

    /**
     * The second argument of setViewpointCenterAsync is the map scale, so this centers on the
     * point at a scale of 1:5000.
     */
    public void zoomLocation(Point point) {
        ekeMap.getMapView().setViewpointCenterAsync(point, 5000);
    }

    /**
     * Draws the route, shows the start button and stores the end point as destination for
     * changeRoutingMode.
     */
    public void displayRoutingResult(RoutingPathModel routingPathModel) {
        searchedRoute = true;
        routingLayerDelegate.displayRoutingResult(routingPathModel);
        parkingTimerLayout.setVisibility(View.GONE);
        showStartRouteButton();

        // The last routing point is the destination; the list must hold at least one point, or get
        // throws.
        Point pointInHK80 = routingPathModel.getRoutingPointList().get(routingPathModel.getRoutingPointList().size() - 1);
        // The route points are in HK 1980 grid coordinates while Location takes latitude and
        // longitude, hence the projection, with y as latitude and x as longitude.
        Point destinationPointWGS84 = CoordinateUtil.projectHK1980ToWgs84(pointInHK80);
        destination = new Location(LocationManager.PASSIVE_PROVIDER);
        destination.setLatitude(destinationPointWGS84.getY());
        destination.setLongitude(destinationPointWGS84.getX());
    }

    public void swapInputLocation(Point fromPoint, Point toPoint) {
        routingLayerDelegate.swapInputLocation(fromPoint, toPoint);
    }

    public void highlightRouteSegment(int index) {
        routingLayerDelegate.highlightRouteSegment(index);
    }

    /**
     * Needs the pedestrian delegate attached, for example by setPedestrianRoutingMode. Old markers
     * and input points are cleared before the new ones are added, so the presenter sees only this
     * list.
     */
    public void requestPedestrianRouting(List<Point> pointList) {
        pedestrianRoutingLayerDelegate.reset();
        pedestrianRoutingLayerDelegate.addJourneyMarkers(pointList);
        pedestrianRouteLayerPresenter.clearInputList();
        pedestrianRouteLayerPresenter.addPoints(pointList);
    }

    /**
     * Starts location tracking toward destination and closes the host bottom sheet; with no
     * destination in the event nothing happens.
     */
    public void startRoutingDestinationListener(RoutingDestinationEvent event) {
        if (event.getDestination() != null) {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            // This local reuses the field's name; the field is the listener registered with
            // LocationManager, and the local is handed to it.
            RoutingDestinationListener currentLocationListener = new RoutingDestinationListener(this);
            currentLocationListener.setDestination(destination);
            this.currentLocationListener.setGetCurrentLocationListener(currentLocationListener);
            try {
                // Both providers share one listener, firing at most every 2000 ms with no minimum
                // distance, so a single removeUpdates stops both.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 2000, 0, this.currentLocationListener);
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 2000, 0, this.currentLocationListener);
            } catch (SecurityException ex) {
                ex.printStackTrace();
            }
            mListener.hideBottomSheet();
        }
    }

    /**
     * Attaches the POI delegate on demand, then loads data and turns on tap handling, passing on
     * whether POI routing is allowed.
     */
    public void showPoiLayer(boolean hasPoiRouting) {
        if (poiLayerDelegate == null) {
            poiLayerDelegate = PoiLayerDelegate.attach(ekeMap, poiLayerPresenter, pedestrianRouteLayerPresenter);
        }
        poiLayerDelegate.loadData();
        poiLayerDelegate.setHasPoiRouting(hasPoiRouting);
        poiLayerDelegate.useOnTapListener();
    }

    private void initSwitchBoxLayerDelegate() {
        if (switchBoxLayerDelegate == null) {
            switchBoxLayerDelegate = SwitchBoxLayerDelegate.attach(ekeMap);
        }
    }

    private void detachSwitchBoxLayerDelegate() {
        if (switchBoxLayerDelegate != null) {
            switchBoxLayerDelegate.detach();
            switchBoxLayerDelegate = null;
        }
    }

    /**
     * Looks up the facility sublayer id in the service info. The returned array has one element,
     * and that element stays 0 when nothing matches.
     */
    private int[] getQueryFacilityLayerId(ArcGISMapImageLayer facilityLayer, String showLayerName) {
        Log.d("InfoMapFragment", "getQueryFacilityLayerId():showLayerName:" + showLayerName);
        int[] facilityLayerId = new int[1];
        FacilityServiceInfo facilityServiceInfo = new FacilityServiceInfo(facilityLayer.getUri());
        ArcGISMapServiceInfo layerInfo = facilityServiceInfo.getAllLayerInfo();
        if (layerInfo != null) {
            for (MapServiceLayerIdInfo layer : layerInfo.getLayerInfos()) {
                // A sublayer matches when its name contains the requested name and also _9 or _8.
                // When several match, the last one in service order wins: for matches named X_8
                // then X_9 the id of X_9 is returned.
                if (layer.getName().contains(showLayerName) && (layer.getName().contains("_9") || layer.getName().contains("_8"))) {
                    Log.d("InfoMapFragment", "layerInfo.getName():" + layer.getName());
                    Log.d("InfoMapFragment", "layerInfo.getLayerId():" + facilityServiceInfo.getLayerId(layer.getName()));
                    facilityLayerId[0] = (int) facilityServiceInfo.getLayerId(layer.getName());
                }
            }
        } else {
            // With no service info an error snackbar appears, and the caller still goes on with an
            // id of 0.
            showError(getString(R.string.msg_error_facility_layer_load));
        }

        return facilityLayerId;
    }

    /**
     * Only element 0 of the id array is used. The query is centered on the map center at call time
     * and uses the map's spatial reference, so a pan changes what a later call queries.
     */
    private QueryTaskParamsParcelable getQueryTaskParams(QueryTaskTypeEnum queryTaskType, int[] facilityLayerId, String facilityTypeName) {
        Log.d("InfoMapFragment", "QueryTaskParamsParcelable()");
        Log.d("getQueryTaskParams", String.valueOf(facilityLayerId[0]));
        QueryTaskParamsParcelable params = new QueryTaskParamsParcelable();
        Point center = ekeMap.getMapCenterXY();
        params.setX(center.getX());
        params.setY(center.getY());
        params.setLayerId(facilityLayerId[0]);
        params.setLayerName(facilityTypeName);
        params.setFacilityType(queryTaskType);
        params.setSpatialReferenceId(map.getSpatialReference().getWkid());
        return params;
    }

    /**
     * Resolves the sublayer id and query type for the chosen facility name, offers the nearby
     * route button for bus, minibus and ferry pier types, and starts the identify load.
     */
    @Override
    public void showFacilityLayer(String showLayerName) {
        Log.d("showFacilityLayerName", showLayerName);
        int[] facilityLayerId = getQueryFacilityLayerId(facilityLayer, showLayerName);
        QueryTaskTypeEnum queryTaskType = FacilityTypeUtils.getFacilityIdentifyType(getContext(), showLayerName);

        Log.d("InfoMapFragment", "showFacilityLayer():" + Arrays.toString(facilityLayerId));

        // identify
        if (queryTaskType == QueryTaskTypeEnum.BUS || queryTaskType == QueryTaskTypeEnum.MINI_BUS || queryTaskType == QueryTaskTypeEnum.FERRY_PIER) {
            // A new listener replaces the old one on each call and captures this call's type, ids
            // and name; the params are built on click, from the map center at that moment.
            nearbyBusRouteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("InfoMapFragment", "showFacilityLayer():onClick" + String.valueOf(queryTaskType) + "," + facilityLayerId + "," + showLayerName);
                    startActivity(BusRouteListActivity.getIntent(getContext(), getQueryTaskParams(queryTaskType, facilityLayerId, showLayerName)));
                }
            });
            // Shown but disabled until showBusRouteList reports results, and disabled again by
            // showNoResult.
            nearbyBusRouteButton.setVisibility(View.VISIBLE);
            nearbyBusRouteButton.setEnabled(false);
        }

        // The presenter's ids and name are set before loadData so the delegate queries this layer.
        identifyFacilityLayerPresenter.setLayerIds(facilityLayerId);
        identifyFacilityLayerPresenter.setLayerName(showLayerName, queryTaskType);
        if (identifyFacilityLayerDelegate == null) {
            identifyFacilityLayerDelegate = IdentifyFacilityLayerDelegate.attach(ekeMap, identifyFacilityLayerPresenter);
        }
        identifyFacilityLayerDelegate.loadData();
    }

    @Override
    public void showTrafficLayer(String showLayerName) {
        Log.d("InfoMapFragment", "showTrafficLayer()");
        // Chosen while it showed: the reset before this took it off, and off it stays.
        if (trafficLayerWasShown) {
            return;
        }
        ekeMap.map.getOperationalLayers().add(trafficLayer);
        trafficLayer.setVisible(true);
    }

    /**
     * Attaches the camera delegate on first use; later lists go to the same delegate until a reset
     * detaches it.
     */
    @Override
    public void showTrafficCam(TrafficCameraEntity[] trafficCameraList) {
        if (trafficCamLayerDelegate == null) {
            trafficCamLayerDelegate = TrafficCamLayerDelegate.attach(ekeMap);
        }
        trafficCamLayerDelegate.displayTrafficCam(trafficCameraList);
    }

    /**
     * add appends the road works layer at the top of the stack, above layers added earlier.
     */
    @Override
    public void showRealtimeWorksLayer(String showLayerName, Boolean fromFacility) {
        Log.d("InfoMapFragment", "showRealtimeWorksLayer()");
        ekeMap.map.getOperationalLayers().add(roadWorksLayer);
        roadWorksLayer.setVisible(true);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void expandBottomSheet() {
        mListener.expandBottomSheet();
    }

    /**
     * Creates the instruction list on first use inside mainLayout, then hands it the routes and
     * keeps them for tab clicks.
     */
    @Override
    public void setRoutingInstruction(List<RoutingPathModel> routingPathModels, RoutingMode mode) {
        if (routingInstructionList == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_routing_instruction, mainLayout);
            // The command captures the mode of the call that created the list. Later calls only
            // replace the routes, so the list must be removed before a mode change takes effect.
            routingInstructionList = new RoutingInstructionList(view, new RoutingInstructionList.Command() {
                @Override
                public void call(int routeId) {
                    // A vehicle route is drawn by the routing layer, a walking one by its own.
                    if (mode == RoutingMode.VEHICLE) {
                        // Reads the field at click time, so the tab index picks from the latest
                        // routes passed here.
                        displayRoutingResult(routingPathModelList.get(routeId));
                    } else {
                        refreshPedestrianRoute(routeId);
                    }
                }
            }, mode);

            // A new list starts hidden; showRoutingInstruction opens it.
            hideRoutingInstruction();
        }

        searchedRoute = true;
        routingPathModelList = routingPathModels;

        routingInstructionList.setRoutingInstruction(routingPathModels);

    }

    @Override
    public void showRoutingInstruction() {
        if (routingInstructionList != null) {
            routingInstructionList.showResultList();
        }
    }

    /**
     * Also hides the pedestrian option menu, so the menu is never left showing without its
     * instruction list.
     */
    @Override
    public void hideRoutingInstruction() {
        if (routingInstructionList != null) {
            routingInstructionList.hideResultList();
        }
        hidePedestrianOptionView();
    }

    /**
     * close(false) collapses the menu without animation before it becomes visible, so it always
     * appears collapsed.
     */
    public void showPedestrianOptionView() {
        pedestrianOptionView.close(false);
        pedestrianOptionView.setVisibility(View.VISIBLE);
    }

    public void hidePedestrianOptionView() {
        pedestrianOptionView.close(false);
        pedestrianOptionView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mListener.showLoading();
    }

    @Override
    public void hideLoading() {
        mListener.hideLoading();
    }

    /**
     * Anchored to the map view, so the snackbar shows over the map.
     */
    @Override
    public void showError(String message) {
        Snackbar.make(map, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(int errorMessageResId) {
        showError(getString(errorMessageResId));
    }

    /**
     * Attaches the identify delegate if needed, enables the nearby route button and draws the
     * facilities.
     */
    @Override
    public void showBusRouteList(List<Facility> facilities) {
        Log.d("InfoMapFragment", "showBusRouteList()");

        if (identifyFacilityLayerDelegate == null) {
            identifyFacilityLayerDelegate = IdentifyFacilityLayerDelegate.attach(ekeMap, identifyFacilityLayerPresenter);
        }

        nearbyBusRouteButton.setEnabled(true);
        identifyFacilityLayerDelegate.display(facilities);
    }

    /**
     * Shows the empty area message, then clears the display through showBusRouteList with null.
     */
    @Override
    public void showNoResult() {
        Log.d("InfoMapFragment", "showNoResult()");

        Snackbar noFacilityErrorSb = Snackbar.make(map, getString(R.string.info_map_no_facility_in_area), Snackbar.LENGTH_LONG);
        noFacilityErrorSb.getView().setBackgroundColor(Color.parseColor("#ff00d2"));
        noFacilityErrorSb.show();

        // showBusRouteList enables the button, so disabling has to come after it.
        showBusRouteList(null);
        nearbyBusRouteButton.setEnabled(false);
    }

    /**
     * On arrival the start button gives way to the parking timer controls, and location updates
     * stop.
     */
    @Override
    public void arriveDestination() {
        Log.d("InfoMapFragment", "arriveDestination()");
        showParkingTimerDisplay();
        removeLocationListener(getContext(), currentLocationListener);
    }

    /**
     * Hides the start button so routing cannot be restarted while the timer controls are shown.
     */
    public void showParkingTimerDisplay() {
        parkingTimerLayout.setVisibility(View.VISIBLE);
        parkingTimerButton.setVisibility(View.VISIBLE);
        startRoutingButton.setVisibility(View.GONE);
        mListener.hideBottomSheet();
    }

    @Override
    public void showCarParkList(List<CarParkViewModel> carParkViewModelList) {
        initCarParkLayerDelegate();
        carParkLayerDelegate.showCarParks(carParkViewModelList);
    }

    /**
     * Each call hands another CarParkVacancyTimerTask to the delegate's periodic checker.
     */
    @Override
    public void showLanvalixCarParkList(CarParkViewModel carParkViewModel) {
        initCarParkLayerDelegate();
        carParkLayerDelegate.showLanvalixCarParks(carParkViewModel);
        carParkLayerDelegate.getCarParkPeriodicChecker().addTimer(new InfoMapFragment.CarParkVacancyTimerTask());
    }

    @Override
    public void refreshMarker(CarParkViewModel carParkViewModel) {
        initCarParkLayerDelegate();
        carParkLayerDelegate.refreshMarker(carParkViewModel);
    }

    @Override
    public void showCarParkInfo(CarParkViewModel carParkViewModel) {
        mListener.showCarParkInfo(carParkViewModel);
    }

    @Override
    public void hideCarParkInfo() {
        mListener.hideBottomSheet();
    }

    @Override
    public void showSwitchBoxes(SwitchBoxEntity[] switchBoxList) {
        initSwitchBoxLayerDelegate();
        switchBoxLayerDelegate.display(switchBoxList);
    }

    /**
     * Expects showPoiLayer to have attached poiLayerDelegate, because this callback does not
     * attach it.
     */
    @Override
    public void showPoi(List<PoiViewModel> poiViewModelList) {
        Log.d("InfoMapFragment", "showPoi()");
        poiLayerDelegate.showPoi(poiViewModelList);
    }

    /**
     * Plots a journey through the given POIs with auto show of instructions and route options off,
     * then opens the POI bottom sheet.
     */
    @Override
    public void showJourney(List<PoiViewModel> poiViewModelList) {
        initPedestrianLayerDelegate();
        pedestrianRouteLayerPresenter.clearInputList();
        pedestrianRouteLayerPresenter.setAutoShowInstruction(false);
        pedestrianRouteLayerPresenter.setUseOptions(false);

        List<Point> pointList = new ArrayList<>();
        for (PoiViewModel poiViewModel : poiViewModelList) {
            pointList.add(poiViewModel.getPoint());
            // Each POI also gets a marker and a bottom sheet entry in list order;
            // addPoiDestinationAtEnd rereads the saved options every time.
            addPoiDestinationAtEnd(new Destination(poiViewModel.getName(), poiViewModel.getPoint()));
        }
        // An empty list adds no points, but the bottom sheet still opens.
        if (pointList.size() > 0) {
            pedestrianRouteLayerPresenter.addPoints(pointList);
        }

        showPoiBottomSheet();
    }

    /**
     * Adds the marker and the bottom sheet entry together, so the two stay in the same order.
     */
    public void addPoiDestinationAtEnd(Destination destination) {
        initPedestrianLayerDelegate();
        pedestrianRoutingLayerDelegate.addJourneyMarkerAtEnd(destination.getLocation());
        poiRoutingBottomSheet.addItem(destination);
    }

    public void loadJourney() {
        poiLayerPresenter.loadJourneyPlan();
    }

    public void showPoiBottomSheet() {
        poiRoutingBottomSheet.showItself();
    }

    /**
     * Hands the routes to the host and the map presenter, redraws them, then optionally opens the
     * instructions and the option menu.
     */
    @Override
    public void showPedestrianRoute(List<PedestrianRoute> pedestrianRouteList, boolean showInstruction, boolean showOptionView) {
        initPedestrianLayerDelegate();

        mListener.hideRoutingInput(pedestrianRouteList);

        infoMapPresenter.showPedestrianRouteInstructionOnly(pedestrianRouteList);

        // reset clears the previous route before showRoute draws the new list.
        pedestrianRoutingLayerDelegate.reset();

        pedestrianRoutingLayerDelegate.showRoute(pedestrianRouteList);

        if (showInstruction) {
            showRoutingInstruction();
        }

        if (showOptionView) {
            showPedestrianOptionView();
        }
    }

    private void processRouteList(List<PedestrianRoute> pedestrianRouteList) {
        if (pedestrianRouteList.size() < 2) {
            return;
        }

        for (int index = 1; index < pedestrianRouteList.size(); index++) {
            PedestrianRoute previousRoute = pedestrianRouteList.get(index - 1);
            PedestrianRoute route = pedestrianRouteList.get(index);
            List previousInputList = previousRoute.getInputPointList();
            List inputList = route.getInputPointList();
            inputList.add(0, previousInputList.get(previousInputList.size() - 1));
            System.out.println("Done");
        }
    }

    @Override
    public void showErrorInDialog(String errorMessage) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.msg_error_dialog_title)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }

    /**
     * Fails at attach time when the host does not implement the listener; every later mListener
     * call relies on this cast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnFacilityLayerLoadListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFacilityLayerLoadListener");
        }
    }

    /**
     * Callbacks the host activity provides for this fragment: loading state, bottom sheet, car
     * park info and routing panels.
     */
    public interface OnFacilityLayerLoadListener {

        void showLoading();

        void hideLoading();

        void setFacilityLayerLoaded();

        void setTrafficLayerLoaded();

        void expandBottomSheet();

        void showCarParkInfo(CarParkViewModel carParkViewModel);

        void hideBottomSheet();

        void showRoutingResult();

        void hideRoutingResult();

        void hideRoutingInput(List<PedestrianRoute> pedestrianRouteList);
    }

    public InfoMapViewMvp.Presenter getPresenter() {
        return infoMapPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, stops location updates and the facility
        // lookups, then releases the map.
        getContext().unregisterReceiver(aParkerTimerReceiver);
        removeLocationListener(getContext(), currentLocationListener);
        identifyFacilityLayerPresenter.destroy();
        ekeMap.destroy();
    }

    /**
     * Runs the vacancy reload on the UI thread, as view work requires. The activity check skips
     * the work after the fragment detaches, and the delegate is checked again on the UI thread
     * because removeAllMapLayers may null it in between.
     */
    public class CarParkVacancyTimerTask extends TimerTask {
        @Override
        public void run() {
            if (getActivity() != null) {
                Timber.d("Running Timer task");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (carParkLayerDelegate != null) {
                            carParkLayerDelegate.loadExtentVacancies();
                        }
                    }
                });
            }
        }
    }

}
