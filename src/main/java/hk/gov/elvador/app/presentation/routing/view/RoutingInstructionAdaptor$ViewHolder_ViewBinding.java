/*
 * Looks up the four child views of a routing-instruction row by their ids and stores them in the
 * holder's package-visible fields, and unbind later clears those fields again. Each binding can be
 * unbound only once.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class RoutingInstructionAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private RoutingInstructionAdaptor.ViewHolder target;

  public RoutingInstructionAdaptor$ViewHolder_ViewBinding(RoutingInstructionAdaptor.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the row layout lacks that id, so
    // the layout and these ids must stay in step.
    target.instructionText = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'instructionText'", TextView.class);
    target.instructionImage = Utils.findRequiredViewAsType(source, R.id.iv_instruction, "field 'instructionImage'", ImageView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceText'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoutingInstructionAdaptor.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind call sees null and throws.
    this.target = null;

    target.instructionText = null;
    target.instructionImage = null;
    target.distanceText = null;
    target.relativeLayout = null;
  }
}
