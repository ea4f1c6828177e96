/*
 * Connects a RoutingInputFragment's view fields to the views in its inflated layout. The
 * constructor looks up each view by ID and stores it in the fragment, and unbind clears them all
 * again. The fragment's listeners and animations use these fields without null checks, so every
 * lookup must succeed before they run.
 */
package hk.gov.elvador.app.presentation.routing.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class RoutingInputFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; after that it is null, which marks the binding as
   * released.
   */
  private RoutingInputFragment target;

  public RoutingInputFragment_ViewBinding(RoutingInputFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the ID is missing from the
    // layout or the view is not of the given type. A layout change therefore shows up at bind time
    // rather than as a later null.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.rl_transport_p2p_search, "field 'mainLayout'", RelativeLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.rl_transport_input, "field 'inputLayout'", RelativeLayout.class);
    target.btnSwap = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'btnSwap'", ImageView.class);
    target.originTipsTextView = Utils.findRequiredViewAsType(source, R.id.et_origin_tips, "field 'originTipsTextView'", EditText.class);
    target.destinationTipsTextView = Utils.findRequiredViewAsType(source, R.id.et_destination_tips, "field 'destinationTipsTextView'", EditText.class);
    target.originPositionImageView = Utils.findRequiredViewAsType(source, R.id.iv_origin_position, "field 'originPositionImageView'", ImageView.class);
    target.destinationPositionImageView = Utils.findRequiredViewAsType(source, R.id.iv_destination_position, "field 'destinationPositionImageView'", ImageView.class);
    target.resultRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_locations, "field 'resultRecyclerView'", RecyclerView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorTextView'", TextView.class);
    target.showTextView = Utils.findRequiredViewAsType(source, R.id.tv_search_again, "field 'showTextView'", TextView.class);
    target.resultTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultTitleTextView'", TextView.class);
    target.resultContainer = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'resultContainer'", RelativeLayout.class);
    target.pedestrianModeSearchImageView = Utils.findRequiredViewAsType(source, R.id.tv_pedestrian_search, "field 'pedestrianModeSearchImageView'", ImageView.class);
    target.vehicleModeSearchImageView = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_search, "field 'vehicleModeSearchImageView'", ImageView.class);
    // Only this field uses the untyped lookup, because it is declared as a plain View.
    target.modeSelectLayout = Utils.findRequiredView(source, R.id.ll_mode_select, "field 'modeSelectLayout'");
  }

  @Override
  public void unbind() {
    RoutingInputFragment target = this.target;
    // A second unbind call throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above. After this method the fragment's
    // view fields are null and must not be used until it is bound again.
    this.target = null;

    target.mainLayout = null;
    target.inputLayout = null;
    target.btnSwap = null;
    target.originTipsTextView = null;
    target.destinationTipsTextView = null;
    target.originPositionImageView = null;
    target.destinationPositionImageView = null;
    target.resultRecyclerView = null;
    target.errorTextView = null;
    target.showTextView = null;
    target.resultTitleTextView = null;
    target.resultContainer = null;
    target.pedestrianModeSearchImageView = null;
    target.vehicleModeSearchImageView = null;
    target.modeSelectLayout = null;
  }
}
