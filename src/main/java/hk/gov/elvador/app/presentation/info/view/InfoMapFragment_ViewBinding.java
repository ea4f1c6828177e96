/*
 * Connects seventeen InfoMapFragment view fields to views under a given root. They range from the
 * map, compass and scale bar to the parking timer views, the pedestrian option menu and three
 * floating buttons. The start-routing button is also wired so that a click calls the fragment's
 * changeRoutingMode. unbind nulls every field and removes that click listener, after which the
 * binding cannot be used again.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import hk.gov.elvador.app.R;

public class InfoMapFragment_ViewBinding implements Unbinder {
  private InfoMapFragment target;

  /**
   * Kept so unbind can remove the click listener, because target.startRoutingButton is nulled
   * first and then no longer reaches the view.
   */
  private View startRoutingButtonView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public InfoMapFragment_ViewBinding(final InfoMapFragment target, View source) {
    this.target = target;

    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.nearbyBusRouteButton = Utils.findRequiredViewAsType(source, R.id.btn_show_nearby_bus_route, "field 'nearbyBusRouteButton'", Button.class);
    target.parkingTimerButton = Utils.findRequiredViewAsType(source, R.id.btn_start_timer, "field 'parkingTimerButton'", Button.class);
    // The view is found untyped here and cast in the next step, so the same reference can also
    // take the click listener. Its error text names both the field and the method it feeds.
    View view = Utils.findRequiredView(source, R.id.btn_start_routing, "field 'startRoutingButton' and method 'changeRoutingMode'");
    target.startRoutingButton = Utils.castView(view, R.id.btn_start_routing, "field 'startRoutingButton'", ImageButton.class);
    startRoutingButtonView = view;
    // DebouncingOnClickListener ignores clicks until the main thread has run a re-enable posted by
    // the previous click. A quick double tap therefore calls changeRoutingMode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeRoutingMode();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mainLayout'", RelativeLayout.class);
    target.parkingTimerTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_timer_time, "field 'parkingTimerTimeTextView'", TextView.class);
    target.parkingTimerLayout = Utils.findRequiredViewAsType(source, R.id.ll_parking_timer, "field 'parkingTimerLayout'", LinearLayout.class);
    target.closeTextView = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'closeTextView'", TextView.class);
    target.compassImageView = Utils.findRequiredViewAsType(source, R.id.iv_compass, "field 'compassImageView'", ImageView.class);
    target.scaleBar = Utils.findRequiredViewAsType(source, R.id.scalebar_image, "field 'scaleBar'", ImageView.class);
    target.scaleLength = Utils.findRequiredViewAsType(source, R.id.scale_length, "field 'scaleLength'", TextView.class);
    target.poiListLayout = Utils.findRequiredViewAsType(source, R.id.ll_poi_list, "field 'poiListLayout'", LinearLayout.class);
    target.pedestrianOptionView = Utils.findRequiredViewAsType(source, R.id.fam_pedestrian_option, "field 'pedestrianOptionView'", FloatingActionMenu.class);
    target.barrierFreeFab = Utils.findRequiredViewAsType(source, R.id.fab_barrier_free, "field 'barrierFreeFab'", FloatingActionButton.class);
    target.coveredFab = Utils.findRequiredViewAsType(source, R.id.fab_covered, "field 'coveredFab'", FloatingActionButton.class);
    target.airQualityFab = Utils.findRequiredViewAsType(source, R.id.fab_air_quality, "field 'airQualityFab'", FloatingActionButton.class);
    // airQualityIndexImage is bound as a LinearLayout, so a different view class under
    // ll_air_quality makes this lookup throw.
    target.airQualityIndexImage = Utils.findRequiredViewAsType(source, R.id.ll_air_quality, "field 'airQualityIndexImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.nearbyBusRouteButton = null;
    target.parkingTimerButton = null;
    target.startRoutingButton = null;
    target.mainLayout = null;
    target.parkingTimerTimeTextView = null;
    target.parkingTimerLayout = null;
    target.closeTextView = null;
    target.compassImageView = null;
    target.scaleBar = null;
    target.scaleLength = null;
    target.poiListLayout = null;
    target.pedestrianOptionView = null;
    target.barrierFreeFab = null;
    target.coveredFab = null;
    target.airQualityFab = null;
    target.airQualityIndexImage = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps the fragment reachable.
    startRoutingButtonView.setOnClickListener(null);
    startRoutingButtonView = null;
  }
}
