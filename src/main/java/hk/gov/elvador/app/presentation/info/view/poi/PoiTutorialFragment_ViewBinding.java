/*
 * Binds PoiTutorialFragment's pager and OK button from a view tree and routes OK clicks to
 * onOkButtonClick through a DebouncingOnClickListener, which ignores rapid repeat clicks. unbind
 * clears those fields and the click listener, and it may run only once per binding.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class PoiTutorialFragment_ViewBinding implements Unbinder {
  private PoiTutorialFragment target;

  private View okButtonView;

  @UiThread
  public PoiTutorialFragment_ViewBinding(final PoiTutorialFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_tutorial, "field 'viewPager'", ViewPager.class);
    // The button is looked up once and kept in okButtonView so unbind can later remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'okButton' and method 'onOkButtonClick'");
    target.okButton = Utils.castView(view, R.id.btn_ok, "field 'okButton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiTutorialFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.okButton = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
