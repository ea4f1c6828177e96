/*
 * Builds the rows of a car park's real-time vacancy table. getVacancyRows walks every vehicle
 * type, with the user's preferred type first. For each type it adds a main row from
 * CarParkDisplayHelper.formatVacancy, carrying a price-tag icon before its second cell, then
 * sub-rows for disabled, unloading and EV spaces. A last-updated line comes at the end. Each
 * price-tag view created is tagged with its vehicle type and collected in a list that
 * getPriceTagImageViews exposes. That list is never cleared, so repeated calls keep adding to it.
 */
package hk.gov.elvador.app.presentation.info.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.CarParkListResult;
import hk.gov.elvador.app.data.info.entity.CarParkListSpace;
import hk.gov.elvador.app.data.info.entity.CarParkVacancy;
import hk.gov.elvador.app.data.info.entity.CarParkVacancyResult;
import hk.gov.elvador.app.presentation.info.model.VehicleType;
import hk.gov.elvador.app.presentation.info.view.CarParkBottomSheet;
import hk.gov.elvador.app.presentation.routing.util.DisplayUtils;
import hk.gov.elvador.app.presentation.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CarParkVacancyFormatter {

    private Context context;
    private List<ImageView> priceTagImageViews;

    public CarParkVacancyFormatter(Context context) {
        this.context = context;
        this.priceTagImageViews = new ArrayList<>();
    }

    /**
     * Removing the preferred type and then inserting it at index 0 moves it to the front. Each
     * type stays listed once, provided the preferred type was in the list.
     */
    private List<VehicleType> getOrderedVehicleType() {
        VehicleType prefer = CarParkBottomSheet.getPreferVehicleType(context);
        List<VehicleType> orderedList = VehicleType.getAllType();
        orderedList.remove(prefer);
        orderedList.add(0, prefer);

        return orderedList;
    }

    /**
     * A null vacancy result returns an empty list with no update line. The vehicleType argument
     * only decides which price tag is drawn as selected, compared by reference.
     */
    public List<View> getVacancyRows(VehicleType vehicleType,
                                                      CarParkVacancyResult carParkVacancyResult,
                                                      CarParkListResult carParkListResult) {
        List<View> vacancies = new ArrayList<>();
        if (carParkVacancyResult != null) {
            List<VehicleType> vehicleTypeList = getOrderedVehicleType();
            for (VehicleType type : vehicleTypeList) {
                String[] vacancy = CarParkDisplayHelper.formatVacancy(
                        context, carParkVacancyResult, carParkListResult, type);
                if (vacancy != null) {
                    TableRow tableRow = new TableRow(context);
                    for (int i = 0; i < vacancy.length; i++) {
                        String s = vacancy[i];
                        TextView tv = CarParkDisplayHelper.getTextView(context, s);
                        // The price tag is inserted before the second cell, so the row reads first
                        // cell, tag, then the remaining cells. The second cell is also bolded and
                        // enlarged.
                        if (i == 1) {
                            ImageView priceTag = getPriceTagImage(type, type == vehicleType);
                            tableRow.addView(priceTag);
                            priceTagImageViews.add(priceTag);
                            formatVacancyTextView(tv);
                        }
                        tableRow.addView(tv);
                    }
                    vacancies.add(tableRow);
                }
                // Sub-rows are looked up even when formatVacancy returned null and no main row was
                // added.
                vacancies.addAll(getAllSubVacancy(carParkVacancyResult, carParkListResult, type));
            }
            //update date
            vacancies.add(getLastUpdateTextView(carParkVacancyResult.getLastUploadDate()));
        }
        return vacancies;
    }

    private void formatVacancyTextView(TextView vacancy) {
        vacancy.setTypeface(null, Typeface.BOLD);
        vacancy.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.parking_info_real_time_vacancy_font_size));
    }

    /**
     * Computes the age in seconds from the upload time to now. Example: an upload 90,000 ms ago
     * passes 90 to formatUpdateDate. A null date counts from time 0, giving a very large age.
     */
    private TextView getLastUpdateTextView(Date uploadDate) {
        long lastUpdateServer = uploadDate != null ? uploadDate.getTime() : 0;
        long reference = GregorianCalendar.getInstance().getTime().getTime();
        long differenceInSec = (reference - lastUpdateServer) / 1000;
        String formatUpdateDate = DateTimeUtils.formatUpdateDate(differenceInSec, context);

        TextView last = CarParkDisplayHelper.getTextView(context,
                context.getString(R.string.parking_info_title_update_date, formatUpdateDate));
        last.setGravity(Gravity.RIGHT);
        last.setPadding(
                0, DisplayUtils.convertDiptoPix(context.getResources().getDisplayMetrics(), 16f), 0, 0);
        return last;
    }

    /**
     * Sub-rows appear only when both the vacancy and the list-space entries exist for the type.
     * Each category appears only when its capacity is above zero, showing the current vacancy
     * beside the total spaces.
     */
    private List<TableRow> getAllSubVacancy(CarParkVacancyResult vacancyResult,
                                            CarParkListResult listResult,
                                            VehicleType vehicleType) {
        List<TableRow> subVacancy = new ArrayList<>();
        CarParkVacancy vacancy = CarParkDisplayHelper.getVacancy(vacancyResult, vehicleType);
        CarParkListSpace listSpace = CarParkDisplayHelper.getListSpace(listResult, vehicleType);
        if (vacancy != null && listSpace != null) {
            if (listSpace.getSpaceDisabilities() > 0) {
                subVacancy.add(getSubVacancyRow(context.getString(R.string.parking_info_vacancy_sub_disabilities),
                        vacancy.getVacancyDIS(), listSpace.getSpaceDisabilities()));
            }
            if (listSpace.getSpaceUnloading() > 0) {
                subVacancy.add(getSubVacancyRow(context.getString(R.string.parking_info_vacancy_sub_unloading),
                        vacancy.getVacancyUNL(), listSpace.getSpaceUnloading()));
            }
            if (listSpace.getSpaceEv() > 0) {
                subVacancy.add(getSubVacancyRow(context.getString(R.string.parking_info_vacancy_sub_ev),
                        vacancy.getVacancyEV(), listSpace.getSpaceEv()));
            }
        }
        return subVacancy;
    }

    /**
     * The label is indented by 20 pixels. The vacancy count uses the same bold, enlarged style as
     * the main rows. No price tag is passed, so the label will span two columns.
     */
    private TableRow getSubVacancyRow(String vacancyType, int vacancy, int spaceType) {
        TextView left = CarParkDisplayHelper.getTextView(context, vacancyType);
        left.setPadding(20, 0, 0, 0);
        TextView vacancyTextView = CarParkDisplayHelper.getTextView(context, String.valueOf(vacancy));
        vacancyTextView.setTypeface(null, Typeface.BOLD);
        vacancyTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.parking_info_real_time_vacancy_font_size));
        return getVacancyTableRow(left, null, vacancyTextView,
                CarParkDisplayHelper.getTextView(context, String.valueOf(spaceType)));
    }

    /**
     * Without a price tag, the label spans two columns so the vacancy and space cells line up
     * under the main rows' columns that follow the tag.
     */
    private TableRow getVacancyTableRow(
            View vacancyType, View priceTag, View vacancy, View space) {
        TableRow tableRow = new TableRow(context);
        if (priceTag == null) {
            TableRow.LayoutParams param =
                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            param.span = 2;
            vacancyType.setLayoutParams(param);
        }
        tableRow.addView(vacancyType);
        if (priceTag != null) {
            tableRow.addView(priceTag);
        }
        tableRow.addView(vacancy);
        tableRow.addView(space);
        return tableRow;
    }

    /**
     * The icon is 20 dp tall, converted to pixels, and fills its cell's width. The "on" drawable
     * marks the selected type, and the tag lets a caller map the view back to its vehicle type.
     */
    private ImageView getPriceTagImage(VehicleType vehicleType, boolean selected) {
        ImageView image = new ImageView(context);
        image.setImageResource(selected ?
                R.drawable.ic_carpark_info_price_on : R.drawable.ic_carpark_info_price_off);
        image.setTag(vehicleType);
        int size = DisplayUtils.convertDiptoPix(context.getResources().getDisplayMetrics(), 20f);
        image.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, size));
        return image;
    }

    /**
     * Returns the accumulating list itself, including tags from every earlier getVacancyRows call.
     */
    public List<ImageView> getPriceTagImageViews() {
        return priceTagImageViews;
    }
}
