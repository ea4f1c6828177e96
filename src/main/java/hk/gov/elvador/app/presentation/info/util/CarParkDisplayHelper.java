/*
 * Turns car park entities and resource arrays into display text and views for a parking
 * information screen. The vacancy helpers pick the entry for one vehicle type from the vacancy and
 * list results and format the counts as a table row. The weekday, period and privilege helpers
 * build opening-hour and privilege text. The lookup helpers translate codes through pairs of
 * parallel string arrays, where index i in the key array names the text at index i in the text
 * array. The layout helpers create plain TextViews and table row params with margins given in dp.
 */
package hk.gov.elvador.app.presentation.info.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TableLayout;
import android.widget.TextView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.CarParkListResult;
import hk.gov.elvador.app.data.info.entity.CarParkListSpace;
import hk.gov.elvador.app.data.info.entity.CarParkOpenHourEntity;
import hk.gov.elvador.app.data.info.entity.CarParkPrivilegeEntity;
import hk.gov.elvador.app.data.info.entity.CarParkVacancy;
import hk.gov.elvador.app.data.info.entity.CarParkVacancyResult;
import hk.gov.elvador.app.presentation.info.model.VehicleType;
import hk.gov.elvador.app.presentation.routing.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CarParkDisplayHelper {

    /**
     * Returns a three-cell row of name, vacancy and total spaces, with counts grouped for the
     * default locale; for example, 1234 becomes "1,234" in an English locale.
     */
    public static String[] formatVacancy(String vehicleTypeName, CarParkVacancy result, CarParkListSpace space) {
        return new String[]{vehicleTypeName, String.format("%,d", result.getVacancy()), String.format("%,d", space.getSpace())};
    }

    /**
     * Returns null when either result is missing or has no entry for the vehicle type, so callers
     * must handle a null row.
     */
    public static String[] formatVacancy(Context context, CarParkVacancyResult vacancyResult, CarParkListResult listResult, VehicleType vehicleType) {
        if(vacancyResult == null || listResult == null) {
            return null;
        }

        CarParkVacancy vacancy = getVacancy(vacancyResult, vehicleType);
        CarParkListSpace space = getListSpace(listResult, vehicleType);
        if(vacancy == null || space == null) {
            return null;
        }

        return formatVacancy(getVehicleName(context, vehicleType), vacancy, space);
    }

    /**
     * Any value not listed falls back to the private car label; a null vehicleType throws in the
     * switch.
     */
    public static String getVehicleName(Context context, VehicleType vehicleType) {
        switch (vehicleType) {
            case PRIVATE_CAR:
                return context.getString(R.string.parking_info_vehicle_type_private);
            case MOTOR_CYCLE:
                return context.getString(R.string.parking_info_vehicle_type_motorcycle);
            case LIGHT_GOODS:
                return context.getString(R.string.parking_info_vehicle_type_light_goods);
            case HEAVY_GOODS:
                return context.getString(R.string.parking_info_vehicle_type_heavy_goods);
            case COACH:
                return context.getString(R.string.parking_info_vehicle_type_coach);
            default:
                return context.getString(R.string.parking_info_vehicle_type_private);
        }
    }

    /**
     * Picks the vacancy entry for the vehicle type, with unlisted types falling back to private
     * car; a null vehicleType throws in the switch.
     */
    public static CarParkVacancy getVacancy(CarParkVacancyResult result, VehicleType vehicleType) {
        if(result == null) {
            return null;
        }
        switch (vehicleType) {
            case PRIVATE_CAR:
                return result.getPrivateCar();
            case MOTOR_CYCLE:
                return result.getMotorCycle();
            case LIGHT_GOODS:
                return result.getLightGoodsVehicle();
            case HEAVY_GOODS:
                return result.getHeavyGoodsVehicle();
            case COACH:
                return result.getCoach();
            default:
                return result.getPrivateCar();
        }
    }

    /**
     * Mirrors getVacancy for the capacity side, with the same private car fallback and the same
     * null handling.
     */
    public static CarParkListSpace getListSpace(CarParkListResult result, VehicleType vehicleType) {
        if(result == null) {
            return null;
        }
        switch (vehicleType) {
            case PRIVATE_CAR:
                return result.getPrivateCar();
            case MOTOR_CYCLE:
                return result.getMotorCycle();
            case LIGHT_GOODS:
                return result.getLightGoodsVehicle();
            case HEAVY_GOODS:
                return result.getHeavyGoodsVehicle();
            case COACH:
                return result.getCoach();
            default:
                return result.getPrivateCar();
        }
    }

    /**
     * Matches upper-case three-letter codes exactly; any other value, including "PH" or lower
     * case, maps to the public holiday label, and a null day throws.
     */
    public static int getSingleWeekdayStringRes(String day) {
        if(day.equals("MON")) {
            return R.string.parking_info_weekday_mon;
        }
        if(day.equals("TUE")) {
            return R.string.parking_info_weekday_tue;
        }
        if(day.equals("WED")) {
            return R.string.parking_info_weekday_wed;
        }
        if(day.equals("THU")) {
            return R.string.parking_info_weekday_thu;
        }
        if(day.equals("FRI")) {
            return R.string.parking_info_weekday_fri;
        }
        if(day.equals("SAT")) {
            return R.string.parking_info_weekday_sat;
        }
        if(day.equals("SUN")) {
            return R.string.parking_info_weekday_sun;
        }
        return R.string.parking_info_weekday_ph;
    }

    public static String getWeekDayString(Context context, String[] days, boolean excludePH) {
        // Joins without spaces so the whole set can be compared against fixed patterns; order
        // matters, so "TUE,MON" matches none and falls through to the per-day branch.
        String weekdayString = TextUtils.join(",", days);
        if(weekdayString.equals("MON,TUE,WED,THU,FRI,SAT,SUN")) {
            weekdayString = context.getString(R.string.parking_info_price_weekday1to7);
        } else if(weekdayString.equals("MON,TUE,WED,THU,FRI,SAT")) {
            weekdayString = context.getString(R.string.parking_info_price_weekday1to6);
        } else if(weekdayString.equals("MON,TUE,WED,THU,FRI")) {
            weekdayString = context.getString(R.string.parking_info_price_weekday1to5);
        } else if(weekdayString.equals("FRI,SAT,SUN,PH")) {
            weekdayString = context.getString(R.string.parking_info_price_weekday5to7ph);
        } else if(weekdayString.equals("SAT,SUN,PH")) {
            weekdayString = context.getString(R.string.parking_info_price_weekday6to7ph);
        } else if(weekdayString.equals("SUN,PH")) {
            weekdayString = context.getString(R.string.parking_info_price_weekday7ph);
        }  else if(weekdayString.equals("MON,TUE,WED,THU,FRI,SAT,SUN,PH")) {
            weekdayString = context.getString(R.string.parking_info_price_weekday1to7ph);
        } else {
            // Unmatched sets are spelled out day by day; for example, {"MON","WED"} becomes the
            // Monday and Wednesday labels joined by ", ".
            String[] days_string = new String[days.length];
            for(int i = 0; i< days_string.length; i++) {
                days_string[i] = context.getString(getSingleWeekdayStringRes(days[i]));
            }
            weekdayString = TextUtils.join(", ", days_string);
        }

        // The exclusion note is appended to either form with no separator added here, so the
        // resource text must carry its own spacing.
        if(excludePH) {
            weekdayString += context.getString(R.string.parking_info_price_weekday_exclude_public_holiday);
        }
        return weekdayString;
    }

    public static TextView getTextView(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        return tv;
    }

    public static TextView getTextView(Context context, SpannableStringBuilder builder) {
        TextView tv = new TextView(context);
        tv.setText(builder);
        return tv;
    }

    /**
     * Defaults to a 5 dp bottom margin and no left margin.
     */
    public static TableLayout.LayoutParams getDefaultRowParams(Context context) {
        return getDefaultRowParams(context, 5);
    }

    public static TableLayout.LayoutParams getDefaultRowParams(Context context, int bottom) {
        return getDefaultRowParams(context, bottom, 0);
    }

    /**
     * The row spans the table width and wraps its height; margins are given in dp and converted to
     * pixels for the current display.
     */
    public static TableLayout.LayoutParams getDefaultRowParams(Context context, int bottom, int left) {
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DisplayUtils.convertDiptoPix(context.getResources().getDisplayMetrics(), bottom);
        params.leftMargin = DisplayUtils.convertDiptoPix(context.getResources().getDisplayMetrics(), left);
        return params;
    }

    /**
     * Returns null for null input; codes without a match are dropped, and the output keeps input
     * order; for example, codes [a, x, b] with x unknown give "A, B".
     */
    public static String formatPaymentMethods(Context context, String[] paymentMethodCodes) {
        if(paymentMethodCodes == null) {
            return null;
        }
        String[] paymentCode = context.getResources().getStringArray(R.array.parking_info_payment_methods_value);
        String[] paymentArray = context.getResources().getStringArray(R.array.parking_info_payment_methods);

        List<String> methods = new ArrayList<>();
        for(int i = 0; i < paymentMethodCodes.length; i++) {
            // The break keeps only the first matching entry in the resource array.
            for(int j = 0; j < paymentCode.length; j++) {
                if(paymentCode[j].equals(paymentMethodCodes[i])) {
                    methods.add(paymentArray[j]);
                    break;
                }
            }
        }

        return TextUtils.join(", ", methods);
    }

    /**
     * parkType is lower-cased before matching, so the keys must be lower case; an unmatched value
     * is returned lower-cased, and a null parkType throws.
     */
    public static String formatParkType(Context context, String parkType) {
        String[] parkTypeKey = context.getResources().getStringArray(R.array.parking_info_type_key);
        String[] parkTypeText = context.getResources().getStringArray(R.array.parking_info_type);

        parkType = parkType.toLowerCase();
        String result = parkType;
        for(int i = 0 ; i < parkTypeKey.length; i++) {
            if(parkTypeKey[i].equals(parkType)) {
                result = parkTypeText[i];
                break;
            }
        }
        return result;
    }

    /**
     * Unlike formatParkType, matching here is case-sensitive, and an unmatched or null nature
     * gives the parking_info_nature_null text.
     */
    public static String formatNature(Context context, String nature) {
        String[] natureKey = context.getResources().getStringArray(R.array.parking_info_nature_key);
        String[] natureText = context.getResources().getStringArray(R.array.parking_info_nature);

        String result = context.getString(R.string.parking_info_nature_null);
        for(int i = 0 ; i < natureKey.length; i++) {
            if(natureKey[i].equals(nature)) {
                result = natureText[i];
                break;
            }
        }
        return result;
    }

    /**
     * Follows the same pattern as formatPaymentMethods: null input returns null, and unknown keys
     * are dropped.
     */
    public static String formatFacilities(Context context, String[] facilitiesKey) {
        if(facilitiesKey == null) {
            return null;
        }
        String[] facilityKey = context.getResources().getStringArray(R.array.parking_info_facilities_key);
        String[] facilityText = context.getResources().getStringArray(R.array.parking_info_facilities);

        List<String> facilities = new ArrayList<>();
        for(int i = 0; i < facilitiesKey.length; i++) {
            for (int j = 0; j < facilityKey.length; j++) {
                if (facilityKey[j].equals(facilitiesKey[i])) {
                    facilities.add(facilityText[j]);
                    break;
                }
            }
        }

        return TextUtils.join(", ", facilities);
    }

    /**
     * Builds a styled block: a bold, larger, coloured title, then for each privilege a coloured
     * line of days and period followed by its description, separated by blank lines. A null array
     * gives an empty builder, and an empty array gives the title only.
     */
    public static Spannable formatPrivileges(Context context, CarParkPrivilegeEntity[] privileges) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if(privileges != null) {
            String title = context.getString(R.string.parking_info_title_privileges);
            result.append(title);
            result.setSpan(new ForegroundColorSpan(Color.parseColor("#df3880")), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new RelativeSizeSpan(1.2f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.append("\n\n");
            for(CarParkPrivilegeEntity privilege : privileges) {
                // A privilege can be passed to getPeriods, so CarParkPrivilegeEntity must be a
                // CarParkOpenHourEntity.
                String period = getWeekDayString(context, privilege.getWeekdays(), privilege.isExcludePublicHoliday()) + getPeriods(privilege);
                result.append(period);
                // The span start is computed from the current length, so it covers only the period
                // text just appended.
                result.setSpan(new ForegroundColorSpan(Color.parseColor("#940643")), result.length() - period.length(), result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.append("\n\n").append(privilege.getDescription()).append("\n\n");
            }
        }

        return result;
    }

    /**
     * Returns "" for a null key or a key that is not found, so callers can display the result
     * directly.
     */
    public static String getStringFromArraykey(Context context, String key, int keyArrayId, int arrayId) {
        if(key == null) {
            return "";
        }
        String[] keyArray = context.getResources().getStringArray(keyArrayId);
        String[] array = context.getResources().getStringArray(arrayId);
        String result = "";
        for(int i = 0 ; i < keyArray.length; i++) {
            if(keyArray[i].equals(key)) {
                result = array[i];
                break;
            }
        }

        return result;
    }

    /**
     * Start "08:00" and end "20:00" give " [08:00 - 20:00]"; the leading space lets it follow the
     * weekday text.
     */
    public static String getPeriods(CarParkOpenHourEntity hourEntity) {
        return " ["+hourEntity.getPeriodStart() + " - " + hourEntity.getPeriodEnd()+"]";
    }

    /**
     * Whole values print without a decimal part, so 12.0 gives "12" while 12.5 gives "12.5"; a
     * value that does not survive the cast to long falls back to the double's own text.
     */
    public static String formatNumber(double value) {
        long longVal = (long) value;
        if(value == longVal) {
            return String.format("%d", longVal);
        }
        return String.format("%s", value);
    }
}
