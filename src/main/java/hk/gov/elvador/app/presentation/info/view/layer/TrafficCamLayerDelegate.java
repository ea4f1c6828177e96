/*
 * Shows traffic cameras as markers in a graphics overlay; tapping a marker opens a callout with
 * the camera's name and image. Tapping that callout opens a larger dialog of the same camera.
 * attach creates the overlay through setMapView and then installs a tap listener that replaces the
 * map view's touch listener. displayTrafficCam stores the camera array and adds one marker per
 * camera, tagging each with its array index under "camera_index". The tap handler uses that index
 * to look the camera up in the stored array, so the markers and the array must come from the same
 * call. Images are fetched by URL through the application's image loader and cached in memory
 * only.
 */
package hk.gov.elvador.app.presentation.info.view.layer;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.TrafficCameraEntity;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.map.EkeMap;
import hk.gov.elvador.app.presentation.routing.util.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class TrafficCamLayerDelegate implements LayerDelegate {

  private static final String KEY_ATTR_CAMERA_IDX = "camera_index";

  private MapView mapView;
  private Context context;
  private GraphicsOverlay layer;
  private TrafficCameraEntity[] trafficCameraEntities;
  private EkeMap ekeMap;

  /**
   * Private so that instances come from attach, which also sets up the overlay and the tap
   * handling.
   */
  private TrafficCamLayerDelegate() {
  }

  public static TrafficCamLayerDelegate attach(EkeMap ekeMap) {
    TrafficCamLayerDelegate trafficCamLayerDelegate = new TrafficCamLayerDelegate();
    trafficCamLayerDelegate.setMapView(ekeMap.getMapView(), ekeMap.getMap());
    // Must follow setMapView, because the listener uses the mapView and context that setMapView
    // stores.
    trafficCamLayerDelegate.addSingleTapListener(ekeMap.getMap());
    return trafficCamLayerDelegate;
  }

  private View getCallOutContentView(TrafficCameraEntity trafficCameraEntity) {
    // A new view is inflated for every tap, and the image loads asynchronously behind a
    // placeholder.
    View view = LayoutInflater.from(context).inflate(R.layout.callout_traffic_cam, null);
    ImageView ivCamera = (ImageView) view.findViewById(R.id.iv_camera);
    TextView tvCameraName = (TextView) view.findViewById(R.id.tv_name);
    tvCameraName.setText(trafficCameraEntity.getName());
    Log.d("TrafficCamLayerDelegate", "getCallOutContentView:" + trafficCameraEntity.getName());

    // The image is decoded at a power-of-two sample size to suit the small callout view.
    AndroidApplication.getImageLoader().displayImage(trafficCameraEntity.getImageURL(), ivCamera, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_image_grey600).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheInMemory(true).cacheOnDisk(false)
        .build());
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A new dialog is built on every click of the callout.
        getAlertDialog(trafficCameraEntity).show();
      }
    });
    return view;
  }

  private AlertDialog getAlertDialog(final TrafficCameraEntity trafficCameraEntity) {
    // A 19 dp margin and a 500 dp width are converted to pixels for the current display metrics.
    int margin = DisplayUtils.convertDiptoPix(context.getResources().getDisplayMetrics(), 19);
    int windowWidth = DisplayUtils.convertDiptoPix(context.getResources().getDisplayMetrics(), 500);
    View view = LayoutInflater.from(context).inflate(R.layout.callout_traffic_cam, null);
    // The layout params are set here because the view is inflated with no parent; this is where
    // its width comes from.
    view.setLayoutParams(new ViewGroup.LayoutParams(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

    ImageView ivCamera = (ImageView) view.findViewById(R.id.iv_camera);
    TextView tvCameraName = (TextView) view.findViewById(R.id.tv_name);
    tvCameraName.setText(trafficCameraEntity.getName());
    ivCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);

    // EXACTLY_STRETCHED scales the image to the view's size, and FIT_CENTER then keeps its aspect
    // ratio within the view.
    AndroidApplication.getImageLoader().displayImage(trafficCameraEntity.getImageURL(), ivCamera, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_image_grey600).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisk(false)
        .build());
    // The margins apply left and right, with 10 px top and bottom. The neutral button has no
    // listener, so pressing it only dismisses the dialog.
    AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view, margin, 10, margin, 10).setNeutralButton(R.string.info_map_drawer_close, null).create();
    return alertDialog;
  }

  /**
   * displays traffic camera on the map.
   *
   * @param trafficCameras
   */
  public void displayTrafficCam(TrafficCameraEntity[] trafficCameras) {
    // Kept because the tap handler maps a marker's index back to a camera in this array.
    this.trafficCameraEntities = trafficCameras;

    // Clearing first keeps repeated calls from stacking markers.
    clearLayer();
 /* Add traffic camera markers */
    for (int i = 0; i < trafficCameraEntities.length; i++) {
      TrafficCameraEntity trafficCamera = trafficCameras[i];

      BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_marker_traffic_cam);
      PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(bitmapDrawable);

      pictureMarkerSymbol.setHeight(30);
      pictureMarkerSymbol.setWidth(30);
      pictureMarkerSymbol.loadAsync();

      Map<String, Object> displayAttrMap = new HashMap<>();
      displayAttrMap.put(KEY_ATTR_CAMERA_IDX, i);
      // Easting and northing serve as x and y, with no spatial reference on the point.
      Graphic symbol = new Graphic(new Point(trafficCamera.getEasting(), trafficCamera.getNorthing()), displayAttrMap, pictureMarkerSymbol);
      layer.getGraphics().add(symbol);
    }
      /* End add traffic camera markers */
  }

  private GraphicsOverlay createLayer() {
    return new GraphicsOverlay();
  }

  @Override
  public void clearLayer() {
    if (layer != null) {
      layer.getGraphics().clear();
      for (Graphic graphic : layer.getGraphics()) {
        layer.getGraphics().remove(graphic);
      }
    }
  }

  @Override
  public void detach() {
    if (layer != null) {
      layer.getGraphics().clear();
      for (Graphic graphic : layer.getGraphics()) {
        layer.getGraphics().remove(graphic);
      }
      // The touch listener stays installed, but once layer is null the tap handler skips
      // identification.
      mapView.getGraphicsOverlays().remove(layer);
      layer = null;
    }
  }

  @Override
  public void setMapView(MapView mapView, ArcGISMap map) {
    this.mapView = mapView;
    this.context = mapView.getContext();
    this.layer = createLayer();

    mapView.getGraphicsOverlays().add(layer);
  }

  public void addSingleTapListener(ArcGISMap map) {

    // Replaces any touch listener already on the map view. Extending the default listener and
    // calling super keeps pan and zoom working.
    mapView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, mapView) {

      @Override
      public boolean onScale(ScaleGestureDetector detectors) {
        return super.onScale(detectors);
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        // get the point that was clicked and convert it to a point in map coordinates
        final int x = Math.round(e.getX());
        final int y = Math.round(e.getY());

        android.graphics.Point screenCoords = new android.graphics.Point(x, y);

        // create a map point from screen point
        final Point mapPoint = mapView.screenToLocation(screenCoords);

        // identify graphics on the graphics overlay
        if (TrafficCamLayerDelegate.this.layer != null) {

          // 10 is the search tolerance around the tap, false asks for graphics rather than popups
          // only, and 2 caps the results. Only the first result is used.
          final ListenableFuture<IdentifyGraphicsOverlayResult> identifyFuture = mapView.identifyGraphicsOverlayAsync(TrafficCamLayerDelegate.this.layer, screenCoords, 10.0, false, 2);

          identifyFuture.addDoneListener(new Runnable() {
            @Override
            public void run() {
              try {
                // The done listener runs after completion, so get returns at once. A failure is
                // printed and the tap is otherwise ignored.
                IdentifyGraphicsOverlayResult identifyGraphicsOverlayResult = identifyFuture.get();
                List<Graphic> graphics = identifyGraphicsOverlayResult.getGraphics();

                graphics.size();

                if (graphics.size() > 0) {
                  // Any open callout is dismissed before it is reconfigured for the new camera.
                  mapView.getCallout().dismiss();
                  Graphic graphic = graphics.get(0);
                  // Relies on every graphic in this overlay carrying an index from
                  // displayTrafficCam that fits the current trafficCameraEntities.
                  final TrafficCameraEntity trafficCameraEntity = trafficCameraEntities[(Integer) graphic.getAttributes().get(KEY_ATTR_CAMERA_IDX)];
                  Log.d("TrafficCamLayerDelegate", "addDoneListener()->trafficCameraEntity " + trafficCameraEntity.toString());

                  Callout callout = mapView.getCallout();
                  // The style is reapplied from the XML resource on every tap.
                  callout.setStyle(new Callout.Style(context, R.xml.traffic_cam_callout_style));
                  callout.setLocation(mapPoint);
                  callout.setContent(getCallOutContentView(trafficCameraEntity));
                  callout.show();

                } else if (mapView.getCallout().isShowing()) {
                  mapView.getCallout().dismiss();
                }
              } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
              }
            }
          });
        }

        // Passing the event on lets the default listener keep its own handling of the tap.
        return super.onSingleTapConfirmed(e);
      }
    });
  }
}
