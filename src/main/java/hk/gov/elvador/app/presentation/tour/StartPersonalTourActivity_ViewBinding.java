/*
 * Binds StartPersonalTourActivity's view fields to views found under a root and routes clicks on
 * four of them to the activity's handlers. The single-argument constructor searches the whole
 * window. Each clickable view is also kept in a field of its own, so unbind can detach its
 * listener after the activity's fields have been cleared.
 */
package hk.gov.elvador.app.presentation.tour;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class StartPersonalTourActivity_ViewBinding implements Unbinder {
  private StartPersonalTourActivity target;

  /**
   * These references let unbind remove the click listeners after the target's own fields are set
   * to null.
   */
  private View tourClickView;
  private View personalClickView;
  private View settingClickView;
  private View poiTutorialClickView;

  public StartPersonalTourActivity_ViewBinding(StartPersonalTourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartPersonalTourActivity_ViewBinding(final StartPersonalTourActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the description string names the field and the
    // method that needed that view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_tour, "field 'tourView' and method 'onTourClick'");
    target.tourView = view;
    tourClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTourClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_persona, "field 'personalView' and method 'onPersonalTourClick'");
    target.personalView = view;
    personalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalTourClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'settingView' and method 'onSettingClick'");
    target.settingView = view;
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poi_tour, "field 'poiTutorialView' and method 'onPoiTutorialClick'");
    target.poiTutorialView = view;
    poiTutorialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPoiTutorialClick();
      }
    });
    // frameLayout is bound to a view but gets no click handler.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StartPersonalTourActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tourView = null;
    target.personalView = null;
    target.settingView = null;
    target.poiTutorialView = null;
    target.frameLayout = null;

    // Each listener is removed before the reference to its view is dropped.
    tourClickView.setOnClickListener(null);
    tourClickView = null;
    personalClickView.setOnClickListener(null);
    personalClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    poiTutorialClickView.setOnClickListener(null);
    poiTutorialClickView = null;
  }
}
