/*
 * Connects nine InfoMapActivity view fields to views in the activity's layout, from the drawer and
 * navigation view to the bottom sheet and three image buttons, and clears them again in unbind.
 * The one-argument constructor searches from the window's decor view. The two-argument constructor
 * takes any root, which must contain all nine ids.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import hk.gov.elvador.app.R;

public class InfoMapActivity_ViewBinding implements Unbinder {
  private InfoMapActivity target;

  public InfoMapActivity_ViewBinding(InfoMapActivity target) {
    // The decor view is the top of the activity's view tree, so this form finds the fields only
    // after setContentView has put the layout in place.
    this(target, target.getWindow().getDecorView());
  }

  public InfoMapActivity_ViewBinding(InfoMapActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class. One absent view
    // therefore stops binding partway, with the earlier fields already set.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", NestedScrollView.class);
    target.roadworksDisclaimerButton = Utils.findRequiredViewAsType(source, R.id.btn_roadworks_disclaimer, "field 'roadworksDisclaimerButton'", ImageView.class);
    target.roadworksDisclaimerButtonClose = Utils.findRequiredViewAsType(source, R.id.btn_roadworks_disclaimer_close, "field 'roadworksDisclaimerButtonClose'", ImageView.class);
    target.roadworksGuideButton = Utils.findRequiredViewAsType(source, R.id.btn_roadworks_guide, "field 'roadworksGuideButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoMapActivity target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes any later call fail the check above.
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.toolbar = null;
    target.progressBar = null;
    target.coordinatorLayout = null;
    target.bottomSheet = null;
    target.roadworksDisclaimerButton = null;
    target.roadworksDisclaimerButtonClose = null;
    target.roadworksGuideButton = null;
  }
}
