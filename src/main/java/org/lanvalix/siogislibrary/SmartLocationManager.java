package org.lanvalix.siogislibrary;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.esri.android.map.Layer;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
 * SIOGIS High-level API
 */
public class SmartLocationManager {

	/*
	 * SIOGIS error codes
	 */
	public static final int SIOGIS_ERROR_NO_INTERNET = 100;
	public static final int SIOGIS_ERROR_BLUETOOTH_OFF = 101;
	public static final int SIOGIS_ERROR_SERVER_CONNECTION = 102;
	public static final int SIOGIS_ERROR_NO_DATA = 103;
	public static final int SIOGIS_ERROR_NO_LOCATION_PERMISSION = 104;

	public static final int SIOGIS_ERROR_COMPASS_CALIBRATION = 200;

	public static final int SIOGIS_ERROR_INVALID_ID = 301;
	public static final int SIOGIS_ERROR_UNKNOWN = 302;

	/**
	 * Success codes arrive through onSuccess and error codes through onSystemError, so
	 * SIOGIS_SUCCESS_SERVER can share the value 200 with SIOGIS_ERROR_COMPASS_CALIBRATION without
	 * the two being confused.
	 */
	public static final int SIOGIS_SUCCESS_SERVER = 200;
	public static final int SIOGIS_SUCCESS_CACHE = 201;
	private String projectId;
	private String authKey;
	private String serverUrl;

	private enum LocationSource {
		BEACON,
		GPS,
		STEP_COUNTER
	}

	public interface Callback {
		/**
		 * Called the unit has new location.
		 *
		 * @param longitude degrees
		 * @param latitude degrees
		 * @param floor
		 * @param accuracy meters
		 * @param areaId ID of an area that the location resides. Could be empty
		 *               when source is GPS, even when {@param floor} is not empty.
		 *
		 * @see #onSystemError
		 */
		void onLocationChanged(Double longitude, Double latitude,
				Double floor, Float accuracy, String areaId);

		/**
		 * Called when error(s) related to system resources (e.g., network) occur.
		 *
		 * @param errorId SIOGIS_ERROR_*
		 *
		 * @see #onLocationChanged
		 */
		void onSystemError(int errorId);

		/**
		 * Called when success messages are invoked.
		 *
		 * @param successId SIOGIS_SUCCESS_*
		 */
		void onSuccess(int successId);
	}

	/**
	 * The holder class builds the single instance the first time create touches it, and the JVM
	 * makes that class initialization thread-safe.
	 */
	private static class InstanceHolder {
		private final static SmartLocationManager INSTANCE = new SmartLocationManager();
	}

	/**
	 * Initialize the singleton instance with the given settings and callback.
	 *
	 * @return the unique instance
	 */
	public static final SmartLocationManager create(Context context, String projectId, String authKey, String serverUrl, Callback callback) {
		// Each call to create replaces the callback list, the area maps and the settings, so
		// callbacks and areas from an earlier create are dropped.
		InstanceHolder.INSTANCE.callbacks = new ArrayList<Callback>();
		InstanceHolder.INSTANCE.areas = new HashMap<String, Area>();
		InstanceHolder.INSTANCE.areaInfos = new HashMap<String, AreaInfo>();
		InstanceHolder.INSTANCE.hasBeaconFix = false;
		InstanceHolder.INSTANCE.trackingEnabled = false;
		InstanceHolder.INSTANCE.context = context;
		InstanceHolder.INSTANCE.projectId = projectId;
		InstanceHolder.INSTANCE.authKey = authKey;
		InstanceHolder.INSTANCE.serverUrl = serverUrl;
		InstanceHolder.INSTANCE.config = null;
		InstanceHolder.INSTANCE.addCallback(callback);
		return InstanceHolder.INSTANCE;
	}


	/**
	 * Add a callback, so that the callback will be called when a new location
	 * update is available.
	 *
	 * @param callback new callback to be added
	 */
	private void addCallback(Callback callback) {
		callbacks.add(callback);
	}

	public AreaInfo getAreaInfo(String areaId) {
		return areaInfos.get(areaId);
	}

	/**
	 * Reads areas from local backup. An empty backup reports SIOGIS_ERROR_NO_DATA, and anything
	 * else sets up tracking and reports SIOGIS_SUCCESS_CACHE.
	 */
	public synchronized void loadDataFromBackup() {
		if(dataManager == null&& config == null)
		{
			config = new DataConfig(projectId, authKey, serverUrl);
			dataManager = new AreaDataManager(context,config);
			dataManager.open();
		}
		// setupBeaconManager clears dataManager after every setup, so a later call rebuilds it
		// from the stored config.
		if (dataManager == null) {
			dataManager = new AreaDataManager(context, config);
		}
		
		dataManager.open();
		Area[] loadedAreas = dataManager.loadBackupAreas();
		dataManager.close();
		
		if (loadedAreas.length == 0) {
			notifySystemError(SmartLocationManager.SIOGIS_ERROR_NO_DATA);
		} else {
			setupAreas(loadedAreas);
			notifySuccess(SIOGIS_SUCCESS_CACHE);
		}
	}
	
	/**
	 * Any previous data manager is closed first, and the download runs on its own thread, so the
	 * results and errors reach callbacks on that thread and not the caller's.
	 */
	public synchronized void downloadData() {
		if (dataManager != null)
		{
			dataManager.close();
			dataManager = null;
		}
		if(config == null) 
		{
			config = new DataConfig(projectId, authKey, serverUrl);	
		}
		final AreaDataManager manager = new AreaDataManager(context,config);
		manager.open();
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Gives the worker thread a Looper for anything in the refresh that needs one.
				Looper.prepare();
				manager.prepareRefresh();
				manager.refreshAllSectorsFromServer(new SIOGISDataManagerBase.RefreshAllSectorsFromServerCallback() {
					@Override
					public void onIOError() {
						// Both I/O failures and HTTP failures map to the same error code, and the
						// HTTP status is not passed on.
						manager.close();
						notifySystemError(SmartLocationManager.SIOGIS_ERROR_SERVER_CONNECTION);
					}
					
					@Override
					public void onHTTPFail(int code) {
						manager.close();
						notifySystemError(SmartLocationManager.SIOGIS_ERROR_SERVER_CONNECTION);
					}
					
					@Override
					public void onSuccess(Area[] loadAreas) {

						// setupAreas still reads the downloaded notify and orientation settings
						// from dataManager and clears it afterwards.
						synchronized (SmartLocationManager.this) {
							dataManager = manager;
							manager.close();
							setupAreas(loadAreas);
						}
						notifySuccess(SIOGIS_SUCCESS_SERVER);
					}

					@Override
					public void onConnectSuccess() {

					}
				});
			}
		}).start();
	}

	/**
	 * Tell the instance to start tracking the location.
	 */
	public synchronized void startUpdatingLocation() {
		// locationReady is set only at the end of setupAreas, so start and stop do nothing until
		// data has been loaded from backup or server.
		if (!locationReady) {
			return;
		}
		
		beaconManager.start();
		locationHelper.start();
		locationUpdating = true;
		// The receiver is registered here and unregistered in stop. Android throws
		// IllegalArgumentException when unregistering a receiver that is not registered, so calls
		// must stay paired.
		context.registerReceiver(stateReceiver, intentFilter);
	}
	
	/**
	 * Tell the instance to stop tracking the location.
	 */
	public synchronized void stopUpdatingLocation() {
		if (!locationReady) {
			return;
		}
		
		beaconManager.stop();
		locationHelper.stop();
		locationUpdating = false;
		context.unregisterReceiver(stateReceiver);
	}
	
	/**
	 * Find all areas whose reference point lies within a circle with
	 * user-specified location and radius.
	 * 
	 * @param  longitude longitude (in degrees) of the circle center
	 * @param  latitude  latitude (in degrees) of the circle center
	 * @param  radius    radius (in meters) of the circle
	 * @return array containing IDs of all matched areas
	 */
	public String[] estimateEmbracedArea(
			double longitude,
			double latitude,
			double radius) {
		List<String> areaIds = new ArrayList<String>();
		// distanceBetween writes the distance in meters into element 0, so one slot is enough.
		float[] distResult = new float[]{0};
		
		if (currentAreas != null) {
			for (Area am : currentAreas) {
				// find the distance between two coordinates in meter
				Location.distanceBetween(latitude, longitude,
						am.getLatitude(), am.getLongitude(), distResult);
				// The radius is inclusive. With no areas loaded, the result is an empty array.
				if (distResult[0] <= radius) {
					areaIds.add(am.getAreaID());
				}
			}
		}
		
		String[] ar = new String[areaIds.size()];		
		areaIds.toArray(ar);
		return ar;
	}

	public String getFloorPlanInfo(String id) {
		// The id must belong to a loaded area, otherwise areas.get returns null. The answer is the
		// floor plan's tile JSON, which createFloorPlanLayer takes.
		return MapUtils.fetchUrlText(areas.get(id).getFloorPlanTileJsonUrl());
	}

	public Layer createFloorPlanLayer(String ftString, SpatialReference ref) {
		return MapUtils.createTiledLayer(ftString, ref);
	}

	/**
	 * Setup and enable all the data sources and listeners based on
	 * the given areas.
	 * 
	 * @param  loadedAreas areas from which all data source settings
	 *                     should be initialized
	 */
	private void setupAreas(Area[] loadedAreas) {
		// Every call builds a new LocationHelper and BeaconManager. The id maps are added to and
		// never cleared here, while currentAreas holds only the latest set.
		currentAreas = loadedAreas;
		if (locationUpdating) {
			beaconManager.stop();
			locationHelper.stop();
		}
		locationHelper = LocationHelper.createFor(context);
		locationHelper.setCallback(gpsCallback);
		// This must come before addCallback because it creates beaconManager, and it needs
		// dataManager to be non-null.
		setupBeaconManager(context, loadedAreas);
		beaconManager.addCallback(beaconCallback);
		
		for (Area area : loadedAreas) {
			areas.put(area.getAreaID(), area);
			areaInfos.put(area.getAreaID(), new AreaInfo(area.getAreaID(), area.getName(), area.getFloor(), area.getSectorId()));
		}

		intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		
		if(!isBluetoothEnabled())
		{
			notifySystemError(SmartLocationManager.SIOGIS_ERROR_BLUETOOTH_OFF);
			Log.d("OnStart", "The Bluetooth is turned off");
		}
		if (locationUpdating) {
			beaconManager.start();
			locationHelper.start();
		}
		// Set last, so tracking can start only once everything above exists.
		locationReady = true;
	}

	/**
	 * Initialize the beacon manager for the list of given beacons.
	 * 
	 * @param context context to be used to instantiate a BeaconManager
	 * @param area    array of areas from which the list of beacons
	 *                is retrieved for the BeaconManager
	 */
	private void setupBeaconManager(Context context, Area[] area) {
		Map<String, Float> orientation = new HashMap<String, Float>();
		Map<String, Float> scales = new HashMap<String, Float>();
		Map<String, Area> areas = new HashMap<String, Area>();
		ArrayList<BeaconRecord> records = new ArrayList<BeaconRecord>();

		beaconManager = new BeaconManager(context);
		beaconManager.setStepLength(Double.valueOf(DeviceScales.getDeviceScale()));
		
		for (Area a : area) {
			// Add orientation information into the orientation map
			orientation.put(a.getAreaID(), (float) -a.getRotation());
			areas.put(a.getAreaID(), a);
			
			for (LocationRecord b : a.getBeacons()) {

				JsonLocationRecord desc = b.getPoi();
				
				// With no descriptor the timeout stays null. A descriptor without a timeout gets
				// Double.MAX_VALUE, so the beacon never expires in practice.
				Double timeoutInSeconds = null;
				
				if (desc != null) {
					if (desc.isNearRequired()) {
						timeoutInSeconds = b.getNearDistance().doubleValue();
					} else {
						timeoutInSeconds = Double.MAX_VALUE;
					}
				}
										
				JSONObject info = desc != null ? desc.getMetaDatas() : null;
				String url = desc != null ? desc.getPoiId() : null;
				
				// Beacon X and Y are fractions of the area size. For example, x 0.25 in a 40 m
				// wide area gives 10 m.
				BeaconRecord br = new BeaconRecord(b.getProximityUuid(),
						b.getMajor().intValue(),
						b.getMinor().intValue(),
						a.getAreaID(),
						b.getDeviceId(),
						(float)(b.getCoordinateX()*a.getWidth()), // the value should be in terms of m
						(float)(b.getCoordinateY()*a.getHeight()), // the value should be in terms of m
						b.isPositioning(),
						b.getNearDistance(),
						b.getMaxDistance(),
						url,
						timeoutInSeconds,
						info,
						trackingEnabled,
						b.getCompassDrift());

				records.add(br);
			}
		}

		BeaconRecord[] beaconList = new BeaconRecord[records.size()];
		records.toArray(beaconList);
		
		for(BeaconRecord bList: beaconList){
			beaconManager.addBeacon(bList,bList.beaconId,bList.uuid,bList.major,bList.minor,bList.areaId,bList.getX(),bList.getY(), bList.threshold, bList.duration, bList.txPower, bList.timeout, bList.mountHeight);
		}
		beaconManager.setAreaOrientations(orientation);
		beaconManager.setAreas(areas);
        beaconManager.setWeightFactor((float)0.5);
        beaconManager.setSourcesEnabled(true, true, true);
         
        // override with downloaded setting, if applicable
        double notifyDuration = dataManager.getNotifyDuration();
        // A downloaded value of 0 means unset, and the BeaconManager default is kept.
        if (notifyDuration != 0.0) {
            beaconManager.setNotifyDuration(notifyDuration);
        }
        
        // override with downloaded setting, if applicable
        float orientationThreshold = dataManager.getOrientationThreshold();
        if (orientationThreshold != 0.0) {
            beaconManager.setOrientationThreshold(orientationThreshold);
        }
        
		// Cleared so the next load or download creates a fresh data manager.
		dataManager = null;
	}

	/**
	 * Offset the latitude and longitude of a given location by a given
	 * distance (north and east) in degrees.
	 * 
	 * @param  loc        source location
	 * @param  mapWidth   width of the map that corresponds to the estimated
	 *                    location, i.e. {@code x}, in meters
	 * @param  mapHeight  height of the map that corresponds to the estimated
	 *                    location, i.e. {@code y}, in meters
	 * @param  angle      the amount of rotation needed to correct the image
	 *                    in degrees (positive for anticlockwise
	 *                    and negative otherwise)
	 * @param  x          x coordinate of estimated user's location in terms of meters
	 * @param  y          y coordinate of estimated user's location in terms of meters
	 * 
	 * @return the offset location
	 */
	private static Location offsetLocation(
			Location loc,
			double mapWidth,
			double mapHeight,
			double angle,
			float x,
			float y) {
		// rotation angle in radians
		double theta = angle * (Math.PI / 180);
        // T(x,y) = R(h/2,w/2) R(theta) -T(x,y) R(TA/2)P
        //          where P is a point, TA is the target's actual dimensions
        // 
        // R(x,y)     = 3x3 reflection along x and y
        // R(theta)   = 3x3 rotation by angle theta
        // -T(x,y)    = 3x3 translation by -x and -y
        // R(TA/2)    = 3x3 reflection along TA/2
        // R(h/2,w/2) = 3x3 translation by h/2 and w/2

        double targetWidth_div2 = mapWidth / 2;
        // The image origin is the top-left corner with y growing down. This moves it to the map
        // center with y growing north. For a 40×20 m map, x=30, y=5 gives mapx=10, mapy=5.
        double targetHeight_div2 = mapHeight / 2;

        // Eq. 0
        double mapx = (double) x - targetWidth_div2;
        double mapy = targetHeight_div2 - (double) y;

        // Eq. 1
        double adjx = Math.cos(theta) * mapx + Math.sin(theta) * mapy;
        double adjy = Math.cos(theta) * mapy - Math.sin(theta) * mapx;

        // Builds a copy so the caller's Location is left unchanged.
        Location newloc = new Location(loc);
		// 6378137 is the Earth's radius in meters; 180 / PI converts radians to degrees
		newloc.setLatitude(loc.getLatitude() +
				adjy / 6378137 * (180 / Math.PI));
		// This is a flat-earth approximation for short offsets. A degree of longitude shrinks by
		// cos(latitude): 10 m east is about 8.98e-5° at the equator and 1.8e-4° at 60°.
		newloc.setLongitude(loc.getLongitude() +
				adjx / 6378137 * (180 / Math.PI) /
				Math.cos(loc.getLatitude() * (Math.PI / 180)));
		
		return newloc;
	}

	/**
	 * Callback for beacon manager. When beacon manager is invoked, extract the
	 * coordinates from it and notify all registered callbacks.
	 */
	private IndoorLocationTrackerBase.Callback beaconCallback = new IndoorLocationTrackerBase.Callback() {

		@Override
		public void updateCurrLocation(String areaID, float x, float y, boolean beacon) {
			// Set a flag to denote if beacon is found
			if(!hasBeaconFix && beacon) hasBeaconFix = true;
			
			// Process location only when beacon is found at least once
			if (hasBeaconFix) {
				Area area = areas.get(areaID);
				
				if (area != null) {
					Location newLoc = new Location("");
					newLoc.setLongitude(area.getLongitude());
					newLoc.setLatitude(area.getLatitude());
					newLoc = offsetLocation(
							newLoc,
							area.getWidth(), area.getHeight(), area.getRotation(), x, y);
					
					// The beacon flag decides whether the fix is reported as beacon or
					// step-counter.
					notifyLocation(beacon ? LocationSource.BEACON : LocationSource.STEP_COUNTER,
							newLoc, areaID, x, y);
				}
			}
		}

		@Override
		public void getCurrentBeaconList(BeaconReading[] reading) {
		}

		@Override
		public void updateOrientation(float orientation) {
		}

		@Override
		public void compassNeedCalibration() {
			notifyCompassCalibration();
		}

		@Override
		public void compassCalibrationDone() {
		}

		@Override
		public void triggerPOI(double type, Object obj) {
		}

		@Override
		public void triggerNearbyEvent(String beaconId, boolean isExit) {
		}

		@Override
		public void triggerNoKnownBeaconFound() {
			// Clearing the fix lets GPS updates through again.
			if(hasBeaconFix){
				hasBeaconFix = false;
			}
		}
    };

	/**
	 * Callback for GPS tracker. When GPS manager is invoked, extract the
	 * coordinates from it and notify all registered callbacks.
	 */
    private LocationHelper.Callback gpsCallback = new LocationHelper.Callback() {
		
		@Override
		public void updateCurrLocation(Location loc) {
			// Process GPS location only when beacon does not find user's location
			if(!hasBeaconFix){
				notifyLocation(LocationSource.GPS, loc, null, 0, 0);
			}
		}

		@Override
		public void onErrorFound(int errorId) {
			notifySystemError(errorId);
		}
	};
	
	/**
	 * Broadcast receiver to detect network connection and Bluetooth radio states.
	 */
	private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        	Log.d("BroadcastReceiver", "Action " + intent.getAction() + " received");
        	
        	if(intent.getAction() == BluetoothAdapter.ACTION_STATE_CHANGED) {
        		// A missing state extra reads as BluetoothAdapter.ERROR, which is not STATE_OFF.
        		final int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        		
        		if (bluetoothState == BluetoothAdapter.STATE_OFF) {
        			notifySystemError(SIOGIS_ERROR_BLUETOOTH_OFF);
    				Log.d("BroadcastReceiver", "The Bluetooth is turned off");
        		}
        	}        	
        	
        	if(intent.getAction() == ConnectivityManager.CONNECTIVITY_ACTION) {  
        		Bundle extras = intent.getExtras();
        		
        		if (extras != null) {
        			ConnectivityManager conMan = 
        	            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        			NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        			// The network counts as down only when there is no active connected network
        			// and the broadcast also flags no connectivity.
        			boolean networkDown = !(netInfo != null && netInfo.isConnectedOrConnecting()) &&
    						intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
    				
        			if (networkDown) {
        				notifySystemError(SIOGIS_ERROR_NO_INTERNET);
        				Log.d("BroadcastReceiver", "There's no network connectivity");
    				}
        		}
        	}
        }
	};

	// Notify all registered callbacks the latest location
	private void notifyLocation(
			LocationSource source,
			Location location,
			String areaId,
			float x, float y) {
		// Beacon and step-counter fixes carry the area id with null floor and accuracy. GPS
		// fixes pass altitude as floor, the accuracy, and an empty area id. notifyLocationChanged
		// reaches each callback once.
		if (source != LocationSource.GPS) {
			notifyLocationChanged(
					location.getLongitude(), location.getLatitude(), null, null, areaId);
		} else {
			notifyLocationChanged(
				location.getLongitude(), location.getLatitude(),
				location.getAltitude(), location.getAccuracy(),
				"");
		}
	}

	private void notifyLocationChanged(
			Double longitude,
			Double latitude,
			Double floor,
			Float accuracy,
			String areaId) {
		for (Callback cb : callbacks) {
			cb.onLocationChanged(longitude, latitude, floor, accuracy, areaId);
		}
	}
	
	private void notifyCompassCalibration() {
		notifySystemError(SIOGIS_ERROR_COMPASS_CALIBRATION);
	}
	
	private boolean isBluetoothEnabled() {
		final BluetoothAdapter blueToothAdapter = BluetoothAdapter.getDefaultAdapter(); 
		return blueToothAdapter != null && blueToothAdapter.isEnabled();
	}

	// Notify all the error detected in the system
	private void notifySystemError(int errorId) {
		for (Callback cb : callbacks) {
			cb.onSystemError(errorId);
		}
	}

	private void notifySuccess(int errorId) {
		for (Callback cb : callbacks) {
			cb.onSuccess(errorId);
		}
	}

	private SmartLocationManager() {
	}

	private List<Callback> callbacks;
	private BeaconManager beaconManager;
	/**
	 * Stays false until setupAreas completes.
	 */
	private boolean locationReady = false;
	private boolean locationUpdating = false;
	private AreaDataManager dataManager;
	private HashMap<String, Area> areas;
	private HashMap<String, AreaInfo> areaInfos;
	private Area[] currentAreas;

	private DataConfig config;
	private Context context;
	private boolean hasBeaconFix;
	private boolean trackingEnabled;
	private LocationHelper locationHelper;
	private IntentFilter intentFilter;
}
