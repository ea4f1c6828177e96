/*
 * Looks up the date, content and subject text views of a traffic news row by their ids and assigns
 * them to the holder, and unbind nulls them again. After one unbind, any further call throws.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class SpecialTrafficNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecialTrafficNewsAdapter.ViewHolder target;

  public SpecialTrafficNewsAdapter$ViewHolder_ViewBinding(SpecialTrafficNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id in the inflated layout fails here with an error naming the field, so the layout
    // must keep all three ids.
    target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'dateTimeTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTextView'", TextView.class);
    target.subjectTextView = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'subjectTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialTrafficNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw.
    this.target = null;

    target.dateTimeTextView = null;
    target.contentTextView = null;
    target.subjectTextView = null;
  }
}
