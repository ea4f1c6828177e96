/*
 * Binds each of the thirteen TextView fields of OldValueTreeViewUpdater.OldValueTreeViewHolder to
 * its view in a given layout, and clears them again on unbind. The constructor looks each view up
 * by id under source and casts it to TextView. Utils.findRequiredViewAsType throws
 * IllegalStateException if a view is missing or has the wrong type, and names the field in the
 * message. unbind works only once: it nulls the target reference first, so a second call throws.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class OldValueTreeViewUpdater$OldValueTreeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private OldValueTreeViewUpdater.OldValueTreeViewHolder target;

  public OldValueTreeViewUpdater$OldValueTreeViewHolder_ViewBinding(
      OldValueTreeViewUpdater.OldValueTreeViewHolder target, View source) {
    this.target = target;

    // Ids and field names must match the holder's @BindView annotations, and the layout passed as
    // source must contain all thirteen ids, or construction fails here.
    target.tvOvtRegisterNo = Utils.findRequiredViewAsType(source, R.id.tv_ovt_register_no, "field 'tvOvtRegisterNo'", TextView.class);
    target.tvOvtOldRegisterNo = Utils.findRequiredViewAsType(source, R.id.tv_ovt_old_register_no, "field 'tvOvtOldRegisterNo'", TextView.class);
    target.tvOvtMaintainDept = Utils.findRequiredViewAsType(source, R.id.tv_ovt_maintain_dept, "field 'tvOvtMaintainDept'", TextView.class);
    target.tvOvtDistCode = Utils.findRequiredViewAsType(source, R.id.tv_ovt_dist_code, "field 'tvOvtDistCode'", TextView.class);
    target.tvOvtLocation = Utils.findRequiredViewAsType(source, R.id.tv_ovt_location, "field 'tvOvtLocation'", TextView.class);
    target.tvOvtChar = Utils.findRequiredViewAsType(source, R.id.tv_ovt_char, "field 'tvOvtChar'", TextView.class);
    target.tvOvtBotanicalNm = Utils.findRequiredViewAsType(source, R.id.tv_ovt_botanical_nm, "field 'tvOvtBotanicalNm'", TextView.class);
    target.tvOvtCommonNm = Utils.findRequiredViewAsType(source, R.id.tv_ovt_common_nm, "field 'tvOvtCommonNm'", TextView.class);
    target.tvOvtChiNm = Utils.findRequiredViewAsType(source, R.id.tv_ovt_chi_nm, "field 'tvOvtChiNm'", TextView.class);
    target.tvOvtDbh = Utils.findRequiredViewAsType(source, R.id.tv_ovt_dbh, "field 'tvOvtDbh'", TextView.class);
    target.tvOvtHeight = Utils.findRequiredViewAsType(source, R.id.tv_ovt_height, "field 'tvOvtHeight'", TextView.class);
    target.tvOvtSpread = Utils.findRequiredViewAsType(source, R.id.tv_ovt_spread, "field 'tvOvtSpread'", TextView.class);
    target.tvOvtAge = Utils.findRequiredViewAsType(source, R.id.tv_ovt_age, "field 'tvOvtAge'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local so the field can be cleared before the holder's view
    // references are nulled.
    OldValueTreeViewUpdater.OldValueTreeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no references to the views.
    target.tvOvtRegisterNo = null;
    target.tvOvtOldRegisterNo = null;
    target.tvOvtMaintainDept = null;
    target.tvOvtDistCode = null;
    target.tvOvtLocation = null;
    target.tvOvtChar = null;
    target.tvOvtBotanicalNm = null;
    target.tvOvtCommonNm = null;
    target.tvOvtChiNm = null;
    target.tvOvtDbh = null;
    target.tvOvtHeight = null;
    target.tvOvtSpread = null;
    target.tvOvtAge = null;
  }
}
