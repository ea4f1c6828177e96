/*
 * Binds TourActivity's toolbar and three clickable views and routes each click to its handler. The
 * clickable views are also kept in private fields, so unbind can clear the activity's fields first
 * and still detach the click listeners afterwards.
 */
package hk.gov.elvador.app.presentation.tour;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class TourActivity_ViewBinding implements Unbinder {
  private TourActivity target;

  private View personalViewRef;
  private View settingViewRef;
  private View poiTutorialViewRef;

  public TourActivity_ViewBinding(TourActivity target) {
    // Searches the whole window decor view, so it must run after setContentView has put the layout
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public TourActivity_ViewBinding(TourActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_persona, "field 'personalView' and method 'onPersonalTourClick'");
    target.personalView = view;
    personalViewRef = view;
    // Debounced listener: a rapid second tap is ignored, so for example a double tap on tv_persona
    // starts InfoMapActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalTourClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'settingView' and method 'onSettingClick'");
    target.settingView = view;
    settingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poi_tour, "field 'poiTutorialView' and method 'onPoiTutorialClick'");
    target.poiTutorialView = view;
    poiTutorialViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPoiTutorialClick();
      }
    });
  }

  @Override
  public void unbind() {
    TourActivity target = this.target;
    // Unbinding twice throws; target is nulled before the fields so the check catches a second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.personalView = null;
    target.settingView = null;
    target.poiTutorialView = null;

    // Listeners are detached through the kept references, because the activity's own fields were
    // set to null just above.
    personalViewRef.setOnClickListener(null);
    personalViewRef = null;
    settingViewRef.setOnClickListener(null);
    settingViewRef = null;
    poiTutorialViewRef.setOnClickListener(null);
    poiTutorialViewRef = null;
  }
}
