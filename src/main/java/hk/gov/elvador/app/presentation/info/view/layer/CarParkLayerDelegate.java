package hk.gov.elvador.app.presentation.info.view.layer;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedListener;
import com.esri.arcgisruntime.symbology.Symbol;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.CarParkVacancy;
import hk.gov.elvador.app.data.info.entity.CarParkVacancyResult;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.info.model.CarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.SearchCarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.VehicleType;
import hk.gov.elvador.app.presentation.info.presenter.CarParkPresenter;
import hk.gov.elvador.app.presentation.info.util.CarParkDisplayHelper;
import hk.gov.elvador.app.presentation.info.util.CarParkSearcher;
import hk.gov.elvador.app.presentation.info.view.CarParkPeriodicChecker;
import hk.gov.elvador.app.presentation.map.EkeMap;
import hk.gov.elvador.app.presentation.map.OnZoomActor;
import hk.gov.elvador.app.presentation.routing.event.DisplayCarParkInfoEvent;
import hk.gov.elvador.app.presentation.routing.event.SetOriginDestinationEvent;
import hk.gov.elvador.app.presentation.routing.model.InputLocationType;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

/**
 * @class CarParkLayerDelegate
 * @brief Controls how car parks are drawn and searched.
 *
 * @details Attaches to a created EkeMap by following the steps:
 * 1. Attach this with a CarParkPresenter
 * 2. Attach instance of EkeMap
 * 3. Call this.setMapView()
 * ...
 * Add, search, and remove markers on the map. The map reference is initialised by the EkeMap parameter during attach.
 * This also has the ability to listen to marker tap gesture and show a callout for routing set origin/ destination.
 *
 * @see CarParkPresenter
 * @see EkeMap
 */

public class CarParkLayerDelegate implements LayerDelegate{

	// Identifier values for creating a graphic
	private static final String ATTR_LIST_INDEX = "car_park_id";
	private static final String ATTR_CAR_PARK_ICON = "car_park_icon_indicator";

	private CarParkSymbol carParkSymbol; /// A map drawing helper class that provides the marker symbols

	private CarParkPresenter carParkPresenter; /// presenter to load data and show car park information
	
	private CarParkPeriodicChecker carParkPeriodicChecker; /// periodic checker whose timer is cancelled on detach

	private MapView mapView; /// Holds the map reference from attach()

	private EkeMap ekeMap;  /// Referenced from attach()

	private VehicleType vehicleType; /// Preferred vehicle type

	private Context context; /// Used for UI changes

	private GraphicsOverlay parkingLayer; /// Car parks are drawn into this overlay

	private ViewpointChangedListener viewpointChangedListener; /// Registered in setMapView, removed on detach

	/**
	 * Runs the same two steps as the viewpoint listener: it requests vacancies for the visible
	 * area, then picks new symbols for the current map scale.
	 */
	private OnZoomActor onZoomActor = new OnZoomActor() {
		@Override
		public void act() {
			Log.d("CarParkLayerDelegate", "OnZoomActor->act()");
			loadExtentVacancies();
			refreshMarkers();
		}
	};

	/**
	 * Instances come only from attach(), which sets the fields setMapView needs.
	 */
	private CarParkLayerDelegate() {
		Log.d("CarParkLayerDelegate", "CarParkLayerDelegate()");
	}

	/**
	 * Initialises the car park overlay with the given reference of EkeMap which interacts with the application
	 * presenter and contains the library map object.
	 * @param ekeMap EkeMap object referenced to the application.
	 * @see MapView
	 * @param carParkPresenter The presenter which has a reference of this object.
	 */
	public static CarParkLayerDelegate attach(EkeMap ekeMap, CarParkPresenter carParkPresenter, CarParkPeriodicChecker carParkPeriodicChecker) {
        Log.d("CarParkLayerDelegate","CarParkLayerDelegate->attach()");
        // The presenter, map and checker are set before setMapView. The listeners that setMapView
        // registers call into the presenter and the map.
        CarParkLayerDelegate obj = new CarParkLayerDelegate();
		obj.carParkPresenter = carParkPresenter;
		obj.ekeMap = ekeMap;
		obj.carParkPeriodicChecker = carParkPeriodicChecker;

		/// Must call this function so that graphics can be drawn into it's layer.
        obj.setMapView(ekeMap.getMapView(), ekeMap.getMap());

		return obj;
	}

    /**
     * Displays car parks to the map given a list from parameters.
     * @param carParkLists List of car parks to be displayed
     */
    public void showCarParks(final List<CarParkViewModel> carParkLists) {
        Log.d("CarParkLayerDelegate", "showCarParks()");
        // Markers are built off the UI thread. onPostExecute runs on the UI thread once every
        // marker and graphicId is set, so vacancies are only requested for car parks that already
        // have markers.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                addMarkersOnMap(carParkLists);
                return null;
            }

            @Override
            protected void onPostExecute(Void dummy) {
                Log.d("CarParkLayerDelegate", "showCarParks()->onPostExecute()");
                loadExtentVacancies();
            }
        }.execute();

    }

    /**
     * Shows the presenter's info for the given car park. A null argument does nothing.
     */
    public void showLanvalixCarParks(final CarParkViewModel carParkViewModel) {
        Log.d("CarParkLayerDelegate", "showLanvalixCarParks()");
        if (carParkViewModel != null) carParkPresenter.showCarParkInfo(carParkViewModel);
	}

	/**
	 * Adds the marker at the given index of the layer after a short delay.
	 * @param index The position of where it should be placed inside a List. 0 or more
	 * @param marker The graphic to be added
	 * @param carParkInfo Car park whose graphic id is set to the index
	 */

    private void delayRun(final int index,final Graphic marker,final CarParkViewModel carParkInfo) {
        int delay = 500;

        // The task runs on the Timer's own thread, not the UI thread, 500 ms after it is
        // scheduled.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                parkingLayer.getGraphics().add(index, marker);
                carParkInfo.setGraphicId(index);
            }

        }, delay);
    }

	/**
	 * Places the markers at the assigned mapView's ParkingLayer.
	 * @param carParkLists Car parks to be placed on the map
	 */
	private void addMarkersOnMap(final List<CarParkViewModel> carParkLists) {
		Log.d("CarParkLayerDelegate","addMarkersOnMap()");
        // Old markers are taken off first, so new markers can be inserted from position 0 to match
        // list indexes.
        for (Graphic uid : new ArrayList<Graphic>(parkingLayer.getGraphics())) {
            Log.d("CarParkLayerDelegate","graphic:" + uid.getAttributes().toString());
            parkingLayer.getGraphics().remove(uid);
        }

        if (carParkLists.size() > 0)
        {
            CarParkViewModel carParkInfo = null;

            int i = 0;

            // If a car park or its location is null, the loop stops at that index. Markers added
            // before it stay on the map, and later car parks get no marker.
            try{
                // For each i, the overlay graphic at position i, its ATTR_LIST_INDEX and the car
                // park's graphicId all equal i. Taps and refreshes depend on these three matching.
                for (; i < carParkLists.size(); i++) {
                    carParkInfo = carParkLists.get(i);
                    Symbol symbol = getCarParkSymbol(carParkInfo);
                    final Graphic graphic = createMarker(i, carParkInfo, symbol);
					parkingLayer.getGraphics().add(i, graphic);
					carParkInfo.setGraphicId(i);
                }

            } catch (NullPointerException e) {
                Log.d("CarParkLayerDelegate","carParkInfo->error:");
                e.printStackTrace();
            }
        }
	}

    /**
     * Creates a single marker. Used for creating adding to the layer.
     * @param index The position of where it should be placed inside a List. 0 or more
     * @param carParkInfo Contains information to construct this graphic in a map.
     */
	private Graphic createMarker(int index, CarParkViewModel carParkInfo,Symbol symbol) {
        Log.d("CarParkLayerDelegate","createMarker()");
        Map<String, Object> attr = new HashMap<String, Object>();
		attr.put(ATTR_LIST_INDEX, index); /// Set identification number that can be accessed from an attribute table
		attr.put(ATTR_CAR_PARK_ICON, -1); /// Set identification number that can be accessed from an attribute table
		attr.put("PARKING_ID", carParkInfo.getParkingId()); /// Set identification number that can be accessed from an attribute table

        String loc = carParkInfo.getLocation().toString();
        String atr = attr.toString();
        String sym = symbol.toString();

        return new Graphic(carParkInfo.getLocation(),attr,symbol);
	}

    /**
     * Returns 0 when the car park has no vacancy result. Returns 100 when it has a result but no
     * positive vacancy for vehicleType. Returns 200 when that vacancy is above 0, for example 5
     * free spaces gives 200 and 0 free spaces gives 100.
     */
    private int getDrawOrder(CarParkViewModel carParkInfo) {
        Log.d("CarParkLayerDelegate","getDrawOrder()");
        int drawOrder = 0;
        CarParkVacancyResult vacancyResult = carParkInfo.getVacancyResult();
        if (vacancyResult != null) {
            CarParkVacancy vacancy = CarParkDisplayHelper.getVacancy(vacancyResult, vehicleType);
            drawOrder = 100;
            if (vacancy != null && vacancy.getVacancy() > 0) {
                drawOrder = 200;
            }
        }
        return drawOrder;
    }

	/**
	 * Retrieve the symbol of a car park given the passing data object and the current map scale.
	 * @param carParkInfo Car park data to be used
	 * @see CarParkSymbol
	 * @see CarParkViewModel
	 */
	private Symbol getCarParkSymbol(CarParkViewModel carParkInfo) {
        Log.d("CarParkLayerDelegate","getCarParkSymbol(): carParkInfo" + carParkInfo.toString() + ", mapView.getMapScale(): " + mapView.getMapScale());
        Log.d("CarParkLayerDelegate","getCarParkSymbol(): carParkInfo" + carParkInfo.toString() + ", mapView.getMapView Info : " + mapView.getVisibleArea().toPolyline().getExtent().getXMax() + " : " + mapView.getVisibleArea().toPolyline().getExtent().getYMax() + " : "
                + mapView.getVisibleArea().toPolyline().getExtent().getXMin() + " : "
                + mapView.getVisibleArea().toPolyline().getExtent().getYMin());
		// The symbol depends on the map scale. Markers are given new symbols whenever the
		// viewpoint changes, so they match the current zoom.
		return carParkSymbol.get(carParkInfo, mapView.getMapScale());
	}

	/**
	 * Asks the presenter to load the vacancies of multiple car parks.
	 */
	public void loadExtentVacancies() {
		Log.d("CarParkLayerDelegate","loadExtentVacancies()");
		carParkPresenter.loadMultiCarParksVacancy();

	}

	private void onGraphicSingleTap(Graphic graphic) {
        Log.d("CarParkLayerDelegate","onGraphicSingleTap()");
		// The index is the car park's position in the list last passed to showCarParks. The
		// presenter maps it back to the car park. Every graphic in parkingLayer gets this
		// attribute from createMarker.
		int index = (Integer) graphic.getAttributes().get(ATTR_LIST_INDEX);
		CarParkViewModel carParkInfo = carParkPresenter.onMarkerClick(index);
		// If the car park has no vacancy for the preferred vehicle type, vac stays 0. A value of 0
		// is not negative, so the callout still shows the detail button.
		CarParkVacancy vacancy = CarParkDisplayHelper.getVacancy(carParkInfo.getVacancyResult(), vehicleType);
		int vac = 0;
		if (vacancy != null)
			vac = vacancy.getVacancy();
		showSetRoutingPointCallOut((Point) graphic.getGeometry(), carParkInfo.getName(), vac, carParkInfo);
	}

    /**
     * Searches every car park the presenter holds, not just the visible ones. Distances use the
     * map view's spatial reference and the preferred vehicle type.
     */
    public List<SearchCarParkViewModel> searchNearbyCarPark(Point location, int maxResultSize) {
        Log.d("CarParkLayerDelegate","searchNearbyCarPark()");
		CarParkSearcher searcher = new CarParkSearcher(carParkPresenter.getAllCarParks(), mapView.getSpatialReference(), vehicleType);
		return searcher.searchNearestCarPark(location, true, maxResultSize);
	}

	/**
	 * Updates the drawing image of the given graphic or the car park. USES THE LIST INDEX as the marker index.
	 * @param carParkViewModel data of the marker to refresh
	 * @see Graphic
	 * @see CarParkViewModel
	 */
	public void refreshMarker(CarParkViewModel carParkViewModel) {
        Log.d("CarParkLayerDelegate","refreshMarker()");
        Log.d("CarParkLayerDelegate","refreshMarker()->carParkViewModel.getGraphicId():" + String.valueOf(carParkViewModel.getGraphicId()));

        if (carParkViewModel.getGraphicId() >= 0)
        {
            Graphic graphic = parkingLayer.getGraphics().get(carParkViewModel.getGraphicId());
            Log.d("CarParkLayerDelegate", "refreshMarker()->graphic():" + graphic.getAttributes().toString());

            if (graphic != null) {
                Log.d("CarParkLayerDelegate", "refreshMarker()->graphic()->getZIndex:" + graphic.getZIndex());

                graphic.setSymbol(getCarParkSymbol(carParkViewModel));
                // A refreshed marker is given z-index 1, which draws it above markers still at the
                // default z-index.
                graphic.setZIndex(1);
            } else {
                Timber.d("Car Park ID %d has null graphic UID %d",
                        carParkViewModel.getLanvalixId(),
                        carParkViewModel.getGraphicId());
            }
        }

	}

    private void refreshMarkers() {
        Log.d("CarParkLayerDelegate","refreshMarkers()");
		// The visible extent is read here on the calling thread. The background task only uses
		// this captured envelope.
		Envelope extent = mapView.getVisibleArea().getExtent();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                try {
                    for (final CarParkViewModel carParkViewModel : carParkPresenter.getAllCarParks()) {
                        // Only car parks inside the visible extent that have a graphicId other
                        // than -1 get a new symbol. Markers off screen keep their old symbol until
                        // they come into view.
                        if (GeometryEngine.contains(extent, carParkViewModel.getLocation()) && carParkViewModel.getGraphicId() != -1) {
                            if (parkingLayer != null)
                            {
                                final Graphic graphic = parkingLayer.getGraphics().get(carParkViewModel.getGraphicId());

                                if (graphic != null) {
                                    graphic.setSymbol(getCarParkSymbol(carParkViewModel));
                                }
                            }

                        }
                    }
                } catch (Exception e) {

                }
                return null;
            }
        }.execute();

    }

	@Override
	public void clearLayer() {
        Log.d("CarParkLayerDelegate","clearLayer()");
		// This clears both the drawn markers and the presenter's layer state. The overlay itself
		// stays attached to the map view.
		parkingLayer.getGraphics().clear();
		carParkPresenter.clearLayer();
	}

	@Override
	public void detach(){
        Log.d("CarParkLayerDelegate","detach()");
		carParkPresenter.clearLayer();
		carParkPeriodicChecker.cancelTimer();
		if (viewpointChangedListener != null) {
			mapView.removeViewpointChangedListener(viewpointChangedListener);
			viewpointChangedListener = null;
		}

		// Setting parkingLayer to null makes the tap listener skip the identify step after detach.
		// The presenter layer and the periodic timer are already cleared above, whether or not the
		// overlay exists.
		if(parkingLayer != null){
			clearLayer();
			mapView.getGraphicsOverlays().remove(parkingLayer);
			parkingLayer = null;
		}
	}

    /**
     * @return an object instance of the arcgis layer to be set to the mapview
     */
    private GraphicsOverlay createCarParkLayer(){
        Log.d("CarParkLayerDelegate","createCarParkLayer()");
        GraphicsOverlay graphicsOverlay = new GraphicsOverlay();

        return graphicsOverlay;
    }

	@Override
	public void setMapView(MapView mapView, ArcGISMap map) {

        Log.d("CarParkLayerDelegate","setMapView()");
		this.mapView = mapView;
		context = mapView.getContext();
        // The overlay must exist and be on the map view before showCarParks draws markers into it.
        parkingLayer = createCarParkLayer();
		mapView.getGraphicsOverlays().add(parkingLayer);

		// The vehicle type is read from preferences once, here. Both the symbols and the vacancy
		// lookups keep using it until setMapView is called again.
		vehicleType = getPreferredVehicleType();
		carParkSymbol = new CarParkSymbol(context, vehicleType);

		// Every pan or zoom requests vacancies again and gives visible markers new symbols.
		viewpointChangedListener = new ViewpointChangedListener() {
			@Override
			public void viewpointChanged(ViewpointChangedEvent viewpointChangedEvent) {
                Log.d("CarParkLayerDelegate","addViewpointChangedListener()");
                loadExtentVacancies();
				refreshMarkers();
			}
		};
		mapView.addViewpointChangedListener(viewpointChangedListener);

        addSingleTapListener(map);


	}

	public void addSingleTapListener(ArcGISMap map){
		mapView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, mapView) {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The scale bar is adjusted on every pinch step, before the default scaling runs.
				ekeMap.adjustScaleBar();
				return super.onScale(detector);
			}
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Log.d("CarParkLayerDelegate", "onSingleTapConfirmed");
				android.graphics.Point screenClickXY = new android.graphics.Point(
						Math.round(e.getX()),
						Math.round(e.getY()));

				final Point mapClickXY = mapView.screenToLocation(screenClickXY);
                if (parkingLayer != null) {
                    // The identify search uses a 10 dp tolerance around the tap. It looks at
                    // graphics, not popups, and returns at most 2 graphics. Only the first graphic
                    // is used.
                    final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic = mapView.identifyGraphicsOverlayAsync(parkingLayer, screenClickXY, 10.0, false, 2);
                    identifyGraphic.addDoneListener(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                IdentifyGraphicsOverlayResult result = identifyGraphic.get();
                                List<Graphic> graphics = result.getGraphics();
                                Log.d("CarParkLayerDelegate","addDoneListener()->Tapped on " + graphics.size() + " Graphic");
                                if (graphics.size() > 0) {
                                    Log.d("CarParkLayerDelegate", "addDoneListener()->size()" + graphics.size());
                                    //closes any raw callouts which havent been closed
                                    mapView.getCallout().dismiss();
                                    carParkPresenter.hideCarParkInfo();
                                    Graphic graphic = graphics.get(0);
                                    onGraphicSingleTap(graphic);
                                } else {
                                    // A tap on empty map while a callout is open only closes the
                                    // callout. A second tap on empty map opens a routing callout
                                    // at that point.
                                    if (mapView.getCallout().isShowing())
                                    {
                                        mapView.getCallout().dismiss();
                                        carParkPresenter.hideCarParkInfo();
                                    }
                                    else
                                    {
                                        // Passing vacancy -1 hides the detail button. With no
                                        // name, the buttons fall back to the on-map address
                                        // string.
                                        showSetRoutingPointCallOut(mapClickXY, null, -1);
                                    }

                                }
                            } catch (InterruptedException | ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
				// The event is passed on to the default handler, so normal map gestures keep
				// working.
				return super.onSingleTapConfirmed(e);
			}
		});
	}

	private VehicleType getPreferredVehicleType() {
        Log.d("CarParkLayerDelegate","VehicleType()");

        return VehicleType.getTypeByValue(PrefsWrapper.getInstance(context).getVehicleTypeValue());
	}

	/**
	 * Shows popup presets as callouts with options to set the given location name as
	 * either the origin or destination.
	 * @param mapPoint Location of pin to be used for setting routing
	 * @param name Name value to be displayed as an address in the callout
	 */
	public void showSetRoutingPointCallOut(final Point mapPoint, final String name, final int vacancy, final CarParkViewModel carParkInfo) {
		Log.d("CarParkLayerDelegate", "showSetRoutingPointCallOut()");
		// No callout is shown until the map has loaded, so a tap before that has no effect.
		if (ekeMap.getMap().getLoadStatus() != LoadStatus.LOADED) {
			return;
		}

		View layout = LayoutInflater.from(context).inflate(R.layout.callout_routing_set_location, null);
		TextView tvName = (TextView) layout.findViewById(R.id.tv_name);
		ImageView btnDetail = (ImageView) layout.findViewById(R.id.btn_detail);

		if (name != null) {
			tvName.setText(name);
		}
		// A negative vacancy hides the detail button. Any vacancy of 0 or more shows it and links
		// it to this car park.
		if (vacancy < 0) {
			btnDetail.setVisibility(View.GONE);
		} else {
			btnDetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					carParkPresenter.showBottomSheet(carParkInfo);
					AndroidApplication.getEventBus().post(new DisplayCarParkInfoEvent());
				}
			});
		}

		layout.findViewById(R.id.btn_set_origin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mapView.getCallout().dismiss();
				// A null name is replaced by the generic on-map address label in the routing
				// event.
				final String finalName = name == null ? context.getString(R.string.routing_input_address_on_map) : name;
				AndroidApplication.getEventBus().post(new SetOriginDestinationEvent(
						InputLocationType.ORIGIN,
						mapPoint.getX(), mapPoint.getY(), finalName, vacancy));
			}
		});

		layout.findViewById(R.id.btn_set_destination).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mapView.getCallout().dismiss();
                final String finalName = name == null ? context.getString(R.string.routing_input_address_on_map) : name;
				AndroidApplication.getEventBus().post(new SetOriginDestinationEvent(
						InputLocationType.DESTINATION,
						mapPoint.getX(), mapPoint.getY(), finalName, vacancy));
			}
		});

		// The map view has a single shared Callout. The close button dismisses whatever that
		// callout is currently showing.
		final Callout callout = mapView.getCallout();

		ImageView closeiv= (ImageView) layout.findViewById(R.id.closeiv);
		closeiv.setVisibility(View.VISIBLE);
		closeiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callout.dismiss();
			}
		});

		Callout.Style style = new Callout.Style(context, R.xml.routing_callout_style);
		callout.setStyle(style);
		callout.setContent(layout);
		callout.setLocation(mapPoint);
		callout.show();
	}

    /**
     * This overload is for a plain map point with no car park attached. Its detail button only
     * posts DisplayCarParkInfoEvent and does not open the bottom sheet.
     */
    public void showSetRoutingPointCallOut(final Point mapPoint, final String name, final int vacancy) {
        Log.d("CarParkLayerDelegate", "showSetRoutingPointCallOut()");
        if (ekeMap.getMap().getLoadStatus() != LoadStatus.LOADED) {
            return;
        }

        View layout = LayoutInflater.from(context).inflate(R.layout.callout_routing_set_location_without_close, null);
        TextView tvName = (TextView) layout.findViewById(R.id.tv_name);
        ImageView btnDetail = (ImageView) layout.findViewById(R.id.btn_detail);

        if (name != null) {
            tvName.setText(name);
        }
        if (vacancy < 0) {
            btnDetail.setVisibility(View.GONE);
        } else {
            btnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndroidApplication.getEventBus().post(new DisplayCarParkInfoEvent());
                }
            });
        }

        layout.findViewById(R.id.btn_set_origin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.getCallout().dismiss();
                final String finalName = name == null ? context.getString(R.string.routing_input_address_on_map) : name;
                AndroidApplication.getEventBus().post(new SetOriginDestinationEvent(
                        InputLocationType.ORIGIN,
                        mapPoint.getX(), mapPoint.getY(), finalName, vacancy));
            }
        });

        layout.findViewById(R.id.btn_set_destination).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.getCallout().dismiss();
                final String finalName = name == null ? context.getString(R.string.routing_input_address_on_map) : name;
                AndroidApplication.getEventBus().post(new SetOriginDestinationEvent(
                        InputLocationType.DESTINATION,
                        mapPoint.getX(), mapPoint.getY(), finalName, vacancy));
            }
        });

        final Callout callout = mapView.getCallout();

        ImageView closeiv= (ImageView) layout.findViewById(R.id.closeiv);
        closeiv.setVisibility(View.VISIBLE);
        closeiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callout.dismiss();
            }
        });

        Callout.Style style = new Callout.Style(context, R.xml.routing_callout_style);
        callout.setStyle(style);
        callout.setContent(layout);
        callout.setLocation(mapPoint);
        callout.show();
    }

	public CarParkPresenter getCarParkPresenter() {
        Log.d("CarParkLayerDelegate","getCarParkPresenter()");
		return carParkPresenter;
	}

    public CarParkPeriodicChecker getCarParkPeriodicChecker() {
        Log.d("CarParkLayerDelegate","getCarParkPeriodicChecker()");
        return carParkPeriodicChecker;
    }
}
