/*
 * Looks up each view of the car park info panel by id in a given root view and stores it in the
 * matching field of a CarParkInfoViewHolder, then clears those fields again on request. The
 * constructor does every lookup at once, so the root must already contain every listed id. unbind
 * drops the view references and may run only once for each binding object.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class CarParkBottomSheet$CarParkInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private CarParkBottomSheet.CarParkInfoViewHolder target;

  /**
   * Runs every lookup against source. A required lookup fails with an exception that includes the
   * quoted field description when the id is missing, so a layout lacking any one of these ids
   * stops construction part way. The typed lookups also cast the found view to the given class, so
   * an id that points at a different kind of view fails too.
   */
  public CarParkBottomSheet$CarParkInfoViewHolder_ViewBinding(CarParkBottomSheet.CarParkInfoViewHolder target, View source) {
    this.target = target;

    // Each row's text view and its enclosing TableRow are bound separately, so the sheet can hide
    // a whole row while the text view keeps its reference.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_address, "field 'addressTextView'", TextView.class);
    target.natureTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_nature, "field 'natureTextView'", TextView.class);
    target.contactNoTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_contact_no, "field 'contactNoTextView'", TextView.class);
    target.paymentTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_payment, "field 'paymentTextView'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_type, "field 'typeTextView'", TextView.class);
    target.websiteTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_website, "field 'websiteTextView'", TextView.class);
    target.facilitiesTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_facilities, "field 'facilitiesTextView'", TextView.class);
    target.heightLimitTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_height_limit, "field 'heightLimitTextView'", TextView.class);
    target.openingHourTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_opening_hour, "field 'openingHourTextView'", TextView.class);
    target.remarkTextView = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_remark, "field 'remarkTextView'", TextView.class);
    target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'thumbnailImageView'", ImageView.class);
    target.privilegeTextView = Utils.findRequiredViewAsType(source, R.id.tv_privileges, "field 'privilegeTextView'", TextView.class);
    target.gracePeriod = Utils.findRequiredViewAsType(source, R.id.tv_grace_period, "field 'gracePeriod'", TextView.class);
    target.gracePeriodHeadingTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading_grace_period, "field 'gracePeriodHeadingTextView'", TextView.class);
    // This lookup and the vacancy title lookup keep the plain View type, so the layout may use any
    // view class for these two ids.
    target.vacancyHeadingView = Utils.findRequiredView(source, R.id.tv_heading_vacancy, "field 'vacancyHeadingView'");
    target.vacancyTableLayout = Utils.findRequiredViewAsType(source, R.id.tl_vacancy, "field 'vacancyTableLayout'", TableLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.tl_price, "field 'priceLayout'", TableLayout.class);
    target.infoTableView = Utils.findRequiredViewAsType(source, R.id.tl_info, "field 'infoTableView'", TableLayout.class);
    target.closedTextView = Utils.findRequiredViewAsType(source, R.id.tv_vacancy_closed, "field 'closedTextView'", TextView.class);
    target.vacancyTitleView = Utils.findRequiredView(source, R.id.tr_title_vacancy, "field 'vacancyTitleView'");
    target.contactNoTableRow = Utils.findRequiredViewAsType(source, R.id.tr_parking_info_contact_no, "field 'contactNoTableRow'", TableRow.class);
    target.paymentTableRow = Utils.findRequiredViewAsType(source, R.id.tr_parking_info_payment, "field 'paymentTableRow'", TableRow.class);
    target.addressTableRow = Utils.findRequiredViewAsType(source, R.id.tr_parking_info_address, "field 'addressTableRow'", TableRow.class);
    target.facilitiesTableRow = Utils.findRequiredViewAsType(source, R.id.tr_parking_info_facilities, "field 'facilitiesTableRow'", TableRow.class);
    target.websiteTableRow = Utils.findRequiredViewAsType(source, R.id.tr_parking_info_website, "field 'websiteTableRow'", TableRow.class);
    target.heightLimitTableRow = Utils.findRequiredViewAsType(source, R.id.tr_parking_info_height_limit, "field 'heightLimitTableRow'", TableRow.class);
    target.openingHourTableRow = Utils.findRequiredViewAsType(source, R.id.tr_parking_info_opening_hour, "field 'openingHourTableRow'", TableRow.class);
    target.remarkTableRow = Utils.findRequiredViewAsType(source, R.id.tr_parking_info_remark, "field 'remarkTableRow'", TableRow.class);
  }

  /**
   * Drops every view reference the holder keeps, so this binding no longer keeps the view tree
   * reachable.
   */
  @Override
  public void unbind() {
    CarParkBottomSheet.CarParkInfoViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding forgets the holder while the local copy is still
    // used for the resets below.
    this.target = null;

    target.nameTextView = null;
    target.addressTextView = null;
    target.natureTextView = null;
    target.contactNoTextView = null;
    target.paymentTextView = null;
    target.typeTextView = null;
    target.websiteTextView = null;
    target.facilitiesTextView = null;
    target.heightLimitTextView = null;
    target.openingHourTextView = null;
    target.remarkTextView = null;
    target.thumbnailImageView = null;
    target.privilegeTextView = null;
    target.gracePeriod = null;
    target.gracePeriodHeadingTextView = null;
    target.vacancyHeadingView = null;
    target.vacancyTableLayout = null;
    target.priceLayout = null;
    target.infoTableView = null;
    target.closedTextView = null;
    target.vacancyTitleView = null;
    target.contactNoTableRow = null;
    target.paymentTableRow = null;
    target.addressTableRow = null;
    target.facilitiesTableRow = null;
    target.websiteTableRow = null;
    target.heightLimitTableRow = null;
    target.openingHourTableRow = null;
    target.remarkTableRow = null;
  }
}
