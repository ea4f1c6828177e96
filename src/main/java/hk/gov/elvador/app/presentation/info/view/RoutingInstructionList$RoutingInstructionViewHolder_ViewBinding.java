/*
 * Binds the seven fields of RoutingInstructionList.RoutingInstructionViewHolder to views found by
 * id under source, and clears them on unbind. A missing view, or one of the wrong type, throws
 * with the field name in the message. A second unbind throws IllegalStateException, because the
 * first one nulls target.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class RoutingInstructionList$RoutingInstructionViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private RoutingInstructionList.RoutingInstructionViewHolder target;

  public RoutingInstructionList$RoutingInstructionViewHolder_ViewBinding(
      RoutingInstructionList.RoutingInstructionViewHolder target, View source) {
    this.target = target;

    // findRequiredView only checks that the view is present and does no cast, since
    // resultContainer and showHideView are declared as plain View.
    target.resultContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'resultContainer'");
    target.route1 = Utils.findRequiredViewAsType(source, R.id.tv_route1, "field 'route1'", TextView.class);
    target.route2 = Utils.findRequiredViewAsType(source, R.id.tv_route2, "field 'route2'", TextView.class);
    target.route3 = Utils.findRequiredViewAsType(source, R.id.tv_route3, "field 'route3'", TextView.class);
    target.preferenceRouteImageView = Utils.findRequiredViewAsType(source, R.id.iv_preference_route, "field 'preferenceRouteImageView'", ImageView.class);
    // The RecyclerView import here is the androidx one, so the layout must use that class for the
    // cast to succeed.
    target.instructionRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_instruction, "field 'instructionRecyclerView'", RecyclerView.class);
    target.showHideView = Utils.findRequiredView(source, R.id.tv_show_hide, "field 'showHideView'");
  }

  @Override
  public void unbind() {
    RoutingInstructionList.RoutingInstructionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultContainer = null;
    target.route1 = null;
    target.route2 = null;
    target.route3 = null;
    target.preferenceRouteImageView = null;
    target.instructionRecyclerView = null;
    target.showHideView = null;
  }
}
