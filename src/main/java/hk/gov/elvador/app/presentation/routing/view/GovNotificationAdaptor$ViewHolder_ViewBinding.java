/*
 * Binds the date-time, subject and content text views of a notification row to a
 * GovNotificationAdaptor.ViewHolder, and releases them on unbind.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class GovNotificationAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private GovNotificationAdaptor.ViewHolder target;

  public GovNotificationAdaptor$ViewHolder_ViewBinding(GovNotificationAdaptor.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the row layout has no view with
    // that id or it is not a TextView.
    target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'dateTimeTextView'", TextView.class);
    target.subjectTextView = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'subjectTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GovNotificationAdaptor.ViewHolder target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTimeTextView = null;
    target.subjectTextView = null;
    target.contentTextView = null;
  }
}
