/*
 * Binds SplashActivity's three view fields and wires two clicks: the skip text calls
 * onSkipLoginClick and the login image calls onLoginClick. The one-argument constructor uses the
 * window's decor view as the root to search. The clickable views are also kept here, so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package hk.gov.elvador.app.presentation.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View skipLoginView;

  private View fbLoginView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the text names both for the error if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_skip_login, "field 'skipLoginTextView' and method 'onSkipLoginClick'");
    target.skipLoginTextView = Utils.castView(view, R.id.tv_skip_login, "field 'skipLoginTextView'", TextView.class);
    skipLoginView = view;
    // Each click goes through a debouncing listener instead of calling the activity directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb_login, "field 'fbLoginImageView' and method 'onLoginClick'");
    target.fbLoginImageView = Utils.castView(view, R.id.iv_fb_login, "field 'fbLoginImageView'", ImageView.class);
    fbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipLoginTextView = null;
    target.fbLoginImageView = null;
    target.progressBar = null;

    // Removing the listeners drops the views' references back to the activity.
    skipLoginView.setOnClickListener(null);
    skipLoginView = null;
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
  }
}
