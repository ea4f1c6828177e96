/*
 * Binds the views of an inflated home layout into a HomeFragment's fields and clears them later.
 * The constructor looks up each field's view by resource id in the given root and assigns it. This
 * object is the Unbinder that the fragment keeps and calls in onDestroyView. unbind nulls every
 * bound field and the stored target, so it can succeed only once per binding.
 */
package hk.gov.elvador.app.presentation.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or of the wrong type, makes the
    // lookup throw, and the quoted field name goes into that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tourImageView = Utils.findRequiredViewAsType(source, R.id.iv_home_tour, "field 'tourImageView'", ImageView.class);
    target.smartImageView = Utils.findRequiredViewAsType(source, R.id.iv_home_smart, "field 'smartImageView'", ImageView.class);
    target.eventImageView = Utils.findRequiredViewAsType(source, R.id.iv_home_event, "field 'eventImageView'", ImageView.class);
    target.walkableImageView = Utils.findRequiredViewAsType(source, R.id.iv_home_walkable, "field 'walkableImageView'", ImageView.class);
    target.routingImageView = Utils.findRequiredViewAsType(source, R.id.iv_home_routing, "field 'routingImageView'", ImageView.class);
    // Plain lookup without a type cast, since this field is declared as View.
    target.configImageView = Utils.findRequiredView(source, R.id.iv_home_setting, "field 'configImageView'");
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProgressBar'", ProgressBar.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'retryButton'", Button.class);
    target.citydataImageView = Utils.findRequiredViewAsType(source, R.id.iv_city_data, "field 'citydataImageView'", ImageView.class);
    target.ekeWebImageView = Utils.findRequiredViewAsType(source, R.id.iv_home_smartke_website, "field 'ekeWebImageView'", ImageView.class);
    target.tvTourImageView = Utils.findRequiredViewAsType(source, R.id.iv_home_tv_tour, "field 'tvTourImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, one for one, so the fragment no longer holds views
    // from the destroyed layout.
    target.viewPager = null;
    target.tourImageView = null;
    target.smartImageView = null;
    target.eventImageView = null;
    target.walkableImageView = null;
    target.routingImageView = null;
    target.configImageView = null;
    target.loadingProgressBar = null;
    target.retryButton = null;
    target.citydataImageView = null;
    target.ekeWebImageView = null;
    target.tvTourImageView = null;
  }
}
