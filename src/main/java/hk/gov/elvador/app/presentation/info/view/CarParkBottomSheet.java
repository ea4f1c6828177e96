/*
 * Fills a car park detail sheet from a CarParkViewModel. The constructor binds the panel's views
 * through CarParkInfoViewHolder, and setAll writes the general text, thumbnail, vacancy rows,
 * height limits, opening hours and grace periods, hiding rows whose data is null. Vacancy drives
 * pricing: setVacancy builds rows with price tag icons, gives them one shared click listener and
 * clicks the first tag itself, which clears and redraws the price table and privilege text for
 * that tag's vehicle type. The context, view model and holder are shared by every helper method,
 * and setAll is the only instance method that runs them.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.CarParkGracePeriodEntity;
import hk.gov.elvador.app.data.info.entity.CarParkHeightEntity;
import hk.gov.elvador.app.data.info.entity.CarParkListSpace;
import hk.gov.elvador.app.data.info.entity.CarParkOpenHourEntity;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.info.model.CarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.VehicleType;
import hk.gov.elvador.app.presentation.info.util.CarParkDisplayHelper;
import hk.gov.elvador.app.presentation.info.util.CarParkRuleFormatter;
import hk.gov.elvador.app.presentation.info.util.CarParkVacancyFormatter;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import java.util.List;

/**
 * Main content view for car park info
 */
public class CarParkBottomSheet {
    /**
     * Used for string resources, for creating text views and by the formatter helpers.
     */
    private Context context;
    private CarParkViewModel viewModel;
    private CarParkInfoViewHolder carParkInfoViewHolder;
    /**
     * Optional close icon; it may be null if the root has no closeiv, which setAll checks.
     */
    private ImageView closeiv;
    private View parentView;
    /**
     * Called to hide the sheet when the close icon is clicked. It stays null with the
     * three-argument constructor, which makes the close click do nothing.
     */
    private IhideBottomSheet _hideBottomSheet;

    /**
     * Takes the root view of an inflated sheet. The holder binds from that root, so it must
     * contain every id the holder requires.
     */
    public CarParkBottomSheet(Context context, View view, CarParkViewModel viewModel, IhideBottomSheet _hideBottomSheet) {
        this.context = context;
        this.viewModel =viewModel;
        parentView = view;
        closeiv = (ImageView) parentView.findViewById(R.id.closeiv);
        carParkInfoViewHolder = new CarParkInfoViewHolder(view);
        this._hideBottomSheet = _hideBottomSheet;
    }

    public CarParkBottomSheet(Context context, View view, CarParkViewModel viewModel) {
        this.context = context;
        this.viewModel =viewModel;
        parentView = view;
        closeiv = (ImageView) parentView.findViewById(R.id.closeiv);
        carParkInfoViewHolder = new CarParkInfoViewHolder(view);
    }

    /**
     * Reads the vehicle type value saved in preferences and maps it to a VehicleType; setAll
     * passes the result to the vacancy section.
     */
    public static VehicleType getPreferVehicleType(Context context) {
        final PrefsWrapper prefsWrapper = PrefsWrapper.getInstance(context);

        return VehicleType.getTypeByValue(prefsWrapper.getVehicleTypeValue());
    }

    /**
     * Runs each section filler once. setVacancy also fills the price and privilege section through
     * its simulated tag click.
     */
    public void setAll(){
        setGeneralInfo();
        setThumbnail();
        setVacancy(getPreferVehicleType(context));
        setGeneralHeightLimit();
        setOpeningHour();
        setGracePeriod();
        if (closeiv != null) {
            closeiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (_hideBottomSheet != null) {
                        _hideBottomSheet.hideBottomSheetX();
                    }
                }
            });
        }
    }

    private void setGeneralInfo() {
        carParkInfoViewHolder.nameTextView.setText(viewModel.getName());
        // A missing phone number shows a placeholder string instead of hiding the row, unlike
        // address, payment, facilities and website below, whose rows are hidden when null.
        if (viewModel.getTelNo() != null) {
            carParkInfoViewHolder.contactNoTextView.setText(viewModel.getTelNo());
        } else {
            carParkInfoViewHolder.contactNoTextView.setText(R.string.parking_info_nature_null);
        }
        if (viewModel.getAddress() != null) {
            carParkInfoViewHolder.addressTextView.setText(viewModel.getAddress());
        } else {
            carParkInfoViewHolder.addressTableRow.setVisibility(View.GONE);
        }
        carParkInfoViewHolder.nameTextView.setText(viewModel.getName());
        if (viewModel.getPayment() != null) {
            carParkInfoViewHolder.paymentTextView.setText(viewModel.getPayment());
        } else {
            carParkInfoViewHolder.paymentTableRow.setVisibility(View.GONE);
        }
        if (viewModel.getFacilities() != null) {
            carParkInfoViewHolder.facilitiesTextView.setText(viewModel.getFacilities());
        } else {
            carParkInfoViewHolder.facilitiesTableRow.setVisibility(View.GONE);
        }
        if (viewModel.getWebsite() != null) {
            carParkInfoViewHolder.websiteTextView.setText(viewModel.getWebsite());
        } else {
            carParkInfoViewHolder.websiteTableRow.setVisibility(View.GONE);
        }
        setRemark();
        // Park type and nature are set without a null check.
        carParkInfoViewHolder.typeTextView.setText(viewModel.getParkType());
        carParkInfoViewHolder.natureTextView.setText(viewModel.getNature());
    }

    /**
     * Joins the height limits one per line, each as the formatted height with its remark in
     * parentheses when the remark is non-empty. For example, two entries with remarks "ramp" and
     * "" give "A (ramp)", a newline, then "B", where A and B are the formatted heights. An empty
     * list leaves the row visible with empty text.
     */
    private void setGeneralHeightLimit(){
        if(viewModel.getResult() == null || viewModel.getResult().getHeightLimits() == null) {
            carParkInfoViewHolder.heightLimitTableRow.setVisibility(View.GONE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for(CarParkHeightEntity heightEntity:viewModel.getResult().getHeightLimits()){
            if(sb.length() > 0){
                sb.append("\n");
            }
            sb.append(CarParkDisplayHelper.formatNumber(heightEntity.getHeight()));
            if (!TextUtils.isEmpty(heightEntity.getRemark())) {
                sb.append(" (");
                sb.append(heightEntity.getRemark());
                sb.append(")");
            }
        }
        carParkInfoViewHolder.heightLimitTextView.setText(sb);
    }

    private void setOpeningHour(){
        if(viewModel.getResult() == null || viewModel.getResult().getOpeningHours() == null) {
            carParkInfoViewHolder.openingHourTableRow.setVisibility(View.GONE);
            return;
        }
        // Entries are separated by a blank line. Each one fills the opening hour format string
        // with the weekday text (built with the public holiday flag), the period start and the
        // period end.
        StringBuilder sb = new StringBuilder();
        for(CarParkOpenHourEntity openingEntity:viewModel.getResult().getOpeningHours()){
            if(sb.length() > 0){
                sb.append("\n\n");
            }
            sb.append(context.getString(R.string.parking_info_opening_hour_format ,
                    CarParkDisplayHelper.getWeekDayString(context, openingEntity.getWeekdays(), openingEntity.isExcludePublicHoliday()),
                    openingEntity.getPeriodStart(),
                    openingEntity.getPeriodEnd()
            ));
        }
        carParkInfoViewHolder.openingHourTextView.setText(sb);
    }

    private void setThumbnail(){
        // With a URL the shared image loader fills the view; without one a fixed parking icon is
        // shown.
        if(viewModel.getThumbnailUrl() != null){
            AndroidApplication.getImageLoader().displayImage(viewModel.getThumbnailUrl(), carParkInfoViewHolder.thumbnailImageView);
            return;
        }
        carParkInfoViewHolder.thumbnailImageView.setImageResource(R.drawable.ic_facility_parking);
    }


    /**
     * clear the pricing layout before adding new pricing layout
     */
    private void clearPriceAndPrivilege(){
        // Visibility is reset to visible because an earlier vehicle type may have hidden either
        // view; without this, a later tag click would keep the section invisible.
        carParkInfoViewHolder.priceLayout.removeAllViews();
        carParkInfoViewHolder.privilegeTextView.setText("");

        carParkInfoViewHolder.priceLayout.setVisibility(View.VISIBLE);
        carParkInfoViewHolder.privilegeTextView.setVisibility(View.VISIBLE);
    }


    /**
     * Add price and privilege UI
     * @param vehicleType selected vehicle Type
     */
    private void setPriceAndPrivilege(VehicleType vehicleType){
        // Without a base result there is no space data to price, so both views are hidden.
        if (viewModel.getResult() == null) {
            carParkInfoViewHolder.privilegeTextView.setVisibility(View.GONE);
            carParkInfoViewHolder.priceLayout.setVisibility(View.GONE);
            return;
        }

        // Picks the space data for the chosen vehicle type; setPricing and setPrivilege both
        // handle a null result.
        CarParkListSpace listSpace = CarParkDisplayHelper.getListSpace(viewModel.getResult(), vehicleType);

        setPricing(listSpace, vehicleType);
        setPrivilege(listSpace);
    }

    private void setPricing(CarParkListSpace listSpace, VehicleType vehicleType){
        // Hidden when there is no space data, or when all four counts (EV, disabled, regular,
        // unloading) are zero or less. Counts 0, 0, 0 and 3 still show the table because unloading
        // is positive.
        if (listSpace == null || !(listSpace.getSpaceEv() > 0 || listSpace.getSpaceDisabilities() > 0 || listSpace.getSpace() > 0 || listSpace.getSpaceUnloading() > 0 )) {
            carParkInfoViewHolder.priceLayout.setVisibility(View.GONE);
            return ;
        }

        // Add vehicle title
        carParkInfoViewHolder.priceLayout.addView(getPricingTitleTextView(CarParkDisplayHelper.getVehicleName(context, vehicleType)));

        // Add rules table layout
        CarParkRuleFormatter carParkRuleFormatter = new CarParkRuleFormatter(context);

        // This list is extended in place, so the formatter must return a modifiable list. Rows end
        // up under the vehicle title in the order hourly, day-night, monthly, unloading.
        List<View> tableViews = carParkRuleFormatter.formatCarParkRuleTableLayout(listSpace.getHourlyCharges());

        tableViews.addAll(carParkRuleFormatter.formatCarParkRuleTableLayout(listSpace.getDayNightParks()));
        tableViews.addAll(carParkRuleFormatter.formatCarParkRuleTableLayout(listSpace.getMonthlyCharges()));
        tableViews.addAll(carParkRuleFormatter.formatCarParkUnloadings(listSpace.getUnloadings()));
        for (View v : tableViews) {
            carParkInfoViewHolder.priceLayout.addView(v);
        }
    }

    /**
     * Indent of the pricing title row
     */
    public static final int INDENT_PX = 20;


    private TextView getPricingTitleTextView(String title) {
        TextView tv = new TextView(context);
        // The title is put inside an HTML font tag and parsed, so any markup characters in the
        // vehicle name are interpreted.
        tv.setText(Html.fromHtml("<font color='black'>" + title + "</font>"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
        tv.setLayoutParams(CarParkDisplayHelper.getDefaultRowParams(context, INDENT_PX));

        return tv;
    }

    /**
     * A closed or end-of-business result shows the closed text and returns before any rows or
     * price tags are built, so the price section stays as the layout defines it.
     */
    private void setVacancy(VehicleType vehicleType){
        // check closed first
        if(viewModel.getVacancyResult() != null &&
                (viewModel.getVacancyResult().isClosed()
                        || viewModel.getVacancyResult().isEndOfBusiness())
                ){
            carParkInfoViewHolder.closedTextView.setVisibility(View.VISIBLE);
            carParkInfoViewHolder.vacancyTitleView.setVisibility(View.GONE);
            return;
        }
        CarParkVacancyFormatter carParkVacancyFormatter = new CarParkVacancyFormatter(context);
        // Rows are appended to the table's current contents. The formatter also collects the price
        // tag icons it creates, and these are read back below.
        List<View> views = carParkVacancyFormatter.getVacancyRows(vehicleType, viewModel.getVacancyResult(), this.viewModel.getResult());

        if(views.size() > 0){
            for(View v: views){
                carParkInfoViewHolder.vacancyTableLayout.addView(v);
            }

            addPriceTagClickListener(carParkVacancyFormatter.getPriceTagImageViews());
            // Show default price and privilege info
            if (carParkVacancyFormatter.getPriceTagImageViews().size() > 0) {
                // Simulates a click on the first tag, so the shared listener draws its price and
                // privilege and marks that tag selected. With no tags the price section is left
                // untouched.
                carParkVacancyFormatter.getPriceTagImageViews().get(0).callOnClick();
            }
        }else{
            // With no rows at all, the table and its heading are hidden.
            carParkInfoViewHolder.vacancyTableLayout.setVisibility(View.GONE);
            carParkInfoViewHolder.vacancyHeadingView.setVisibility(View.GONE);
        }
    }

    /**
     * One listener is shared by all tags. Clearing first stops price views of the previous type
     * from piling up, and each tag's view tag must hold a VehicleType for the cast. Every icon is
     * reset to off before the clicked one is turned on, so exactly one tag is highlighted.
     */
    private void addPriceTagClickListener(final List<ImageView> imageViewList){
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPriceAndPrivilege();
                setPriceAndPrivilege((VehicleType)v.getTag());

                for (ImageView imv : imageViewList) {
                    imv.setImageResource(R.drawable.ic_carpark_info_price_off);
                }
                ((ImageView)v).setImageResource(R.drawable.ic_carpark_info_price_on);
            }
        };

        for(ImageView ivx: imageViewList){
            ivx.setOnClickListener(listener);

        }
    }

    private void setPrivilege(CarParkListSpace listSpace){
        if (listSpace == null) {
            carParkInfoViewHolder.privilegeTextView.setVisibility(View.GONE);
            return;
        }

        // An empty formatted privilege text hides the view rather than leaving a blank line.
        Spannable spannable = CarParkDisplayHelper.formatPrivileges(context, listSpace.getPrivileges());

        if (spannable.length() > 0) {
            carParkInfoViewHolder.privilegeTextView.setText(spannable);
        } else {
            carParkInfoViewHolder.privilegeTextView.setVisibility(View.GONE);
        }
    }

    private void setGracePeriod(){
        if (viewModel.getResult() == null || viewModel.getResult().getGracePeriods() == null) {
            carParkInfoViewHolder.gracePeriod.setVisibility(View.GONE);
            carParkInfoViewHolder.gracePeriodHeadingTextView.setVisibility(View.GONE);
            return;
        }

        // getGracePeriodString relies on the null checks above.
        carParkInfoViewHolder.gracePeriod.setText(getGracePeriodString());

    }

    /**
     * Builds one line per grace period from the format resource, passing the minutes and the
     * remark, which becomes "(remark)" or empty when null. Every line, including the last, ends
     * with a newline; for example, 15 minutes with remark "weekdays" passes 15 and "(weekdays)".
     */
    private String getGracePeriodString() {
        StringBuilder sb = new StringBuilder();
        for (CarParkGracePeriodEntity entity : this.viewModel.getResult().getGracePeriods()) {
            String remark = entity.getRemark();

            if (remark == null) {
                remark  = "";
            } else {
                remark = "(" + remark + ")";
            }

            sb.append(context.getString(R.string.parking_info_grace_period,
                    entity.getMinutes(),
                    remark)
            ).append("\n");

        }

        return sb.toString();
    }

    private void setRemark(){
        // A null remark hides the whole remark row.
        if(viewModel.getRemark() != null){
            carParkInfoViewHolder.remarkTextView.setText(viewModel.getRemark());
        }else{
            carParkInfoViewHolder.remarkTableRow.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the panel views looked up by id. The TableRow fields are whole rows that are hidden
     * when their data is missing, and the text views carry the values.
     */
    static class CarParkInfoViewHolder {
        @BindView(R.id.tl_info)
        TableLayout infoTableView;

        @BindView(R.id.tr_parking_info_address)
        TableRow addressTableRow;

        @BindView(R.id.tv_name)
        TextView nameTextView;

        @BindView(R.id.tv_parking_info_address)
        TextView addressTextView;

        @BindView(R.id.tv_parking_info_nature)
        TextView natureTextView;

        @BindView(R.id.tr_parking_info_contact_no)
        TableRow contactNoTableRow;

        @BindView(R.id.tv_parking_info_contact_no)
        TextView contactNoTextView;

        @BindView(R.id.tr_parking_info_payment)
        TableRow paymentTableRow;

        @BindView(R.id.tv_parking_info_payment)
        TextView paymentTextView;

        @BindView(R.id.tv_parking_info_type)
        TextView typeTextView;

        @BindView(R.id.tr_parking_info_website)
        TableRow websiteTableRow;

        @BindView(R.id.tv_parking_info_website)
        TextView websiteTextView;

        @BindView(R.id.tr_parking_info_facilities)
        TableRow facilitiesTableRow;

        @BindView(R.id.tv_parking_info_facilities)
        TextView facilitiesTextView;

        @BindView(R.id.tr_parking_info_height_limit)
        TableRow heightLimitTableRow;

        @BindView(R.id.tv_parking_info_height_limit)
        TextView heightLimitTextView;

        @BindView(R.id.tr_parking_info_opening_hour)
        TableRow openingHourTableRow;

        @BindView(R.id.tv_parking_info_opening_hour)
        TextView openingHourTextView;

        @BindView(R.id.tr_parking_info_remark)
        TableRow remarkTableRow;

        @BindView(R.id.tv_parking_info_remark)
        TextView remarkTextView;

        @BindView(R.id.iv_thumbnail)
        ImageView thumbnailImageView;



        @BindView(R.id.tl_price)
        TableLayout priceLayout;

        @BindView(R.id.tv_privileges)
        TextView privilegeTextView;

        @BindView(R.id.tv_grace_period)
        TextView gracePeriod;

        @BindView(R.id.tl_vacancy)
        TableLayout vacancyTableLayout;

        @BindView(R.id.tv_heading_vacancy)
        View vacancyHeadingView;

        @BindView(R.id.tv_heading_grace_period)
        TextView gracePeriodHeadingTextView;

        @BindView(R.id.tv_vacancy_closed)
        TextView closedTextView;

        @BindView(R.id.tr_title_vacancy)
        View vacancyTitleView;

        /**
         * Binds every annotated field from the given root at once; construction fails if any id is
         * missing.
         */
        public CarParkInfoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
