/*
 * Wraps an ArcGIS MapView with the app's basemap, scale bar, compass and GPS handling. The
 * constructor stores the widgets and hooks map rotation to the compass. configure must then be
 * called to build the tiled layers, the map, its initial extent and scale limit, and the
 * language-specific basemap. After that, adjustScaleBar sizes the scale bar from the current view.
 * The rotate-mode methods move rotateMode between AUTO, MANUAL and NONE, switching the compass
 * icon and starting or stopping the location display to match.
 */
package hk.gov.elvador.app.presentation.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.ImageTiledLayer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.LayerList;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.esri.arcgisruntime.mapping.view.MapView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import lombok.Setter;
import timber.log.Timber;

public class EkeMap {

	private static final double MAX_SCALE = 564.248588;

	/**
	 * Float form of one third: for a 1080-pixel-wide screen, adjustScaleBar gets a 360-pixel bar.
	 */
	public static final float SCALEBAR_TO_SCREEN_RATIO = 0.33333334f;

	public enum RotateMode {
		AUTO, MANUAL, NONE
	}

	public static final String LOG_TAG = "EkeMap_LOG";

	/**
	 * the MapView
	 */

	public MapView mapView;

	/**
	 * The map
	 */
	public ArcGISMap map;

	/**
	 * the context
	 */
	private Context context;

	protected LanguageDependConstants languageDependConstants;

	protected ImageTiledLayer layer_topo = null;

	protected ImageTiledLayer layer_ortho = null;

	protected ImageTiledLayer layer_anno_en = null;

	protected ImageTiledLayer layer_anno_tc = null;

	private ImageView scaleBar;

	private TextView scaleLength;

	public ImageView compass;

	/**
	 * Starts as MANUAL. In AUTO the location display follows the compass heading, and in NONE the
	 * view rotation has been reset to 0.
	 */
	public RotateMode rotateMode = RotateMode.MANUAL;

	/**
	 * Location display for GPS location
	 */
	private LocationDisplay locationDisplay;

	/**
	 * Lombok generates the setter. The flag is only stored here and read back through
	 * isLocationPermitted.
	 */
	@Setter
	private boolean locationPermitted;

	public EkeMap(MapView mapview, ImageView scaleBar, TextView scaleText, ImageView compass) {
		this.mapView = mapview;
		this.context = mapView.getContext();
		this.scaleBar = scaleBar;
		this.scaleLength = scaleText;
		this.compass = compass;
		this.setupUi();
	}

	/**
	 * Must run before setMapType, which adds these layers to the basemap; configure keeps that
	 * order.
	 */
	private void createTiledLayers() {
		this.layer_topo = MapApiTiledLayer.Builder.createLayer(100);

		this.layer_anno_en = MapApiTiledLayer.Builder.createLayer(300);
		this.layer_anno_tc = MapApiTiledLayer.Builder.createLayer(200);

	}

	/**
	 * Change map type to color topographical.
	 * 
	 * @param mapType
	 * @param language
	 */
	private void setMapType(String mapType, String language) {

		if (mapView != null) {
			// retrieve the default basemap
			Log.d("EkeMap", String.format("Set Map : %s, %s", mapType, language));

			Basemap basemap = mapView.getMap().getBasemap();
			LayerList layers = basemap.getBaseLayers();
			// Clearing first means repeated calls replace the base layers instead of stacking
			// them. Any mapType other than topo leaves the basemap empty.
			layers.clear();
			if ("topo".equals(mapType)) {
				layers.add(this.layer_topo);
				Log.d("DEBUG", "EkeMap Language:  " + language);

				// Only the exact code en selects the English annotation layer. Every other value,
				// including the tc passed by configure, gets layer_anno_tc.
				if("en".equals(language)){
					layers.add(this.layer_anno_en);
				}else{
					layers.add(this.layer_anno_tc);
				}
			}



			// re-set the basemap
			mapView.getMap().setBasemap(basemap);
		} else {
			Log.e("EkeMap", "mapView is not initialized.");
		}
	}

	/**
	 * Setup UI.
	 */
	private void setupUi() {
		// Register mapView callback.
		this.mapView.addMapRotationChangedListener(mapView -> {
			// Fires on each rotation change so the compass image stays counter-rotated against the
			// map.
			this.rotateCompass(this.mapView.getMapRotation());
		});
	}

	/**
	 * config the mapview, should call from outside.
	 */
	public void configure() {
		createTiledLayers();

		this.map = new ArcGISMap();

		Envelope initialExtent;

		// Screens with a height-to-width ratio of at least 1.8 get the taller of the two starting
		// extents.
		if(checkLargeScreen(this.context)){
			initialExtent = new Envelope(837223.5725828367, 816540.1853524285, 842028.2883976301,
					824921.7451626791, SpatialReference.create(2326));
		}else{
			initialExtent = new Envelope(837230.9513170759, 816937.6335990535, 841996.9313426621,
					823795.3493025359, SpatialReference.create(2326));
		}

		Viewpoint startViewpoint = new Viewpoint(initialExtent);
		// set the initial viewpoint
		map.setInitialViewpoint(startViewpoint);
		// Disable built-in attribution view
		mapView.setAttributionTextVisible(false);

		// set an empty basemap to map.
		map.setBasemap(new Basemap());
		// max scale
		map.setMaxScale(MAX_SCALE);
		// setMap must come before setMapType, which reads the basemap back through
		// mapView.getMap().
		mapView.setMap(map);

		setMapType("topo", LocaleUtils.isChinese(context) ? "tc" : "en");

	}

	private boolean checkLargeScreen(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		int width = wm.getDefaultDisplay().getWidth();
		// For example, 2160 by 1080 gives 2.0 and counts as large, while 1920 by 1080 gives about
		// 1.78 and does not.
		double checkscreen = (double) height / (double) width;

		Log.d("checkLargeScreen" , "Screen Size" + checkscreen);
		if(checkscreen < 1.8)
			return false;
		else
			return true;

	}

	/**
	 * Adjust scale length bar and scale text label.<br>
	 * The width of scale bar will be adjusted to 1/3 of total screen width.
	 */
	public void adjustScaleBar() {
		// Original scale length bar
		Bitmap oriBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.scalebar);

		// Adjust screen to 1/3 of screen width
		int scrFullWidth = this.context.getResources().getDisplayMetrics().widthPixels;
		int barWidth = (int) (scrFullWidth * SCALEBAR_TO_SCREEN_RATIO);

		// Set the scale length bar into scale bar widget
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(barWidth,
				oriBitmap.getHeight());
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		this.scaleBar.setLayoutParams(layoutParam);

		// Set the length text (in meters)
		double distance = calculateDistance(barWidth);
		// Truncating drops the fractional metres, so a bar covering 249.8 m is labelled 249.
		int intDist = (int) distance;
		this.scaleLength.setText(intDist + " " + this.context.getString(R.string.m));
	}

	/**
	 * Calculate the scale length of a specific screen length.
	 * 
	 * @param screenLength The screen length.
	 */
	protected double calculateDistance(int screenLength) {
		// create two point from (0, 0) to (0, barWidth)
		android.graphics.Point pt1 = new android.graphics.Point(0, 0);
		// The two points share x and differ only in y, so the distance is measured down the left
		// edge of the view over screenLength pixels.
		android.graphics.Point pt2 = new android.graphics.Point(0, screenLength);
		// convert to point
		com.esri.arcgisruntime.geometry.Point locpt1 = this.mapView.screenToLocation(pt1);
		com.esri.arcgisruntime.geometry.Point locpt2 = this.mapView.screenToLocation(pt2);
		double distance = 0.0;
		try {
			// If the geometry call throws, the stack trace is printed and 0.0 is returned, so the
			// scale label reads 0.
			distance = GeometryEngine.distanceBetween(locpt1, locpt2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return distance;
	}

	public void startNavigationLdm() {
		this.startLocation(false);
	}

	public void stopNavigationLdm() {
		this.endLocation();
	}

	public void startLocation(boolean needRotation) {
		// The location display is fetched on first use and reused by later calls.
		if (locationDisplay == null) {
			locationDisplay = mapView.getLocationDisplay();
		}
		if (needRotation) {
			locationDisplay.setAutoPanMode(LocationDisplay.AutoPanMode.COMPASS_NAVIGATION);
		} else {
			locationDisplay.setAutoPanMode(LocationDisplay.AutoPanMode.OFF);
		}
		// Checking isStarted lets repeated calls change only the pan mode without restarting the
		// display.
		if (!locationDisplay.isStarted()) {
			locationDisplay.startAsync();
		}
	}

	public void endLocation() {
		// Does nothing if startLocation has never run.
		if (this.locationDisplay != null)
			this.locationDisplay.stop();
	}

	public boolean isLocationPermitted() {
		return locationPermitted;
	}

	public void centerMapLocation() {

		// MANUAL and NONE switch to AUTO and start compass-following. AUTO resets rotation to 0
		// and stops location.
		if (this.rotateMode != RotateMode.AUTO) {
			this.rotateMode = RotateMode.AUTO;
			compass.setImageResource(R.drawable.compass_on);
			this.startLocation(true);
		} else {
			this.rotateMode = RotateMode.MANUAL;
			this.mapView.setViewpointRotationAsync(0);
			compass.setImageResource(R.drawable.compass);
			this.endLocation();
		}
		Log.e(LOG_TAG, "centerMapLocation()");

	}

	public void rotateCompass(double mapRotation) {

		if (this.compass != null) {

			Matrix matrix = new Matrix();
			compass.setScaleType(ImageView.ScaleType.MATRIX);

			float endDegree = (float) mapRotation;

			// Rotating by the negated map angle about the drawable's centre turns the compass
			// against the map's turn. The centre uses integer division, so a 101-pixel width
			// pivots at 50.
			matrix.postRotate(-endDegree, compass.getDrawable().getBounds().width()
					/ 2, compass.getDrawable().getBounds().height() / 2);
			compass.setImageMatrix(matrix);
		}
	}

	public void setRotateModeForCompass() {
		// Unlike setRotateMode, leaving AUTO here keeps the location display running with panning
		// off. Any other mode becomes NONE without stopping location.
		if(this.rotateMode == RotateMode.AUTO){
			this.rotateMode = RotateMode.MANUAL;
			compass.setImageResource(R.drawable.compass);
			this.startLocation(false);
		}else{
			this.rotateMode = RotateMode.NONE;
			this.mapView.setViewpointRotationAsync(0);
			compass.setImageResource(R.drawable.compass);
		}
		Timber.d("Autoroate: " + this.rotateMode);
	}

	public void setRotateMode() {
		// Cycles AUTO to MANUAL to NONE and back to AUTO. Only the MANUAL-to-NONE step stops the
		// location display.
		if(this.rotateMode == RotateMode.AUTO){
			this.rotateMode = RotateMode.MANUAL;
			compass.setImageResource(R.drawable.compass);
			this.startLocation(false);
		}else if(this.rotateMode == RotateMode.NONE){
			this.rotateMode = RotateMode.AUTO;
			compass.setImageResource(R.drawable.compass_on);
			this.startLocation(true);
		}else{
			this.rotateMode = RotateMode.NONE;
			this.mapView.setViewpointRotationAsync(0);
			compass.setImageResource(R.drawable.compass);
			this.endLocation();
		}
		Timber.d("Autoroate: " + this.rotateMode);
	}

	public MapView getMapView() {
		return mapView;
	}

	public ArcGISMap getMap() {
		return map;
	}

	public void destroy() {

	}

	public Point getMapCenterXY() {

		// Width and height are halved in integer arithmetic before becoming floats, so a
		// 1081-pixel width gives 540, and Math.round only converts back to int.
		float centerX = mapView.getWidth() / 2;
		float centerY = mapView.getHeight() / 2;

		android.graphics.Point centerScreenPoint = new android.graphics.Point(Math.round(centerX),
				Math.round(centerY));
		return mapView.screenToLocation(centerScreenPoint);
	}

}
