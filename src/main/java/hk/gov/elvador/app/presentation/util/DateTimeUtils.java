/*
 * Builds time labels: a shared PrettyTime cached for one language at a time, and a rounded,
 * localized phrase for how many seconds ago data was updated, chosen among minute, hour,
 * within-a-day and over-a-day resource strings.
 */
package hk.gov.elvador.app.presentation.util;

import android.content.Context;

import hk.gov.elvador.app.R;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class DateTimeUtils {

    private static PrettyTime prettyTime;

    public static PrettyTime getPrettyTime(boolean isChinese){
        // The cached instance is replaced whenever its locale differs from the one requested, so
        // switching language rebuilds it.
        if(prettyTime == null || !(isChinese ? Locale.TRADITIONAL_CHINESE : Locale.ENGLISH).equals(prettyTime.getLocale())){
            if(isChinese){
                prettyTime = new PrettyTime(Locale.TRADITIONAL_CHINESE);
            }else{
                prettyTime = new PrettyTime(Locale.ENGLISH);
            }
        }
        return prettyTime;
    }

    public static String formatUpdateDate(long diffSeconds, Context context) {
        String result = "";
        if (diffSeconds < 1800L) {
            // Minutes round up and snap to coarse steps: 400 s gives 6+1=7, which lies between 5
            // and 10, so 10; 600 s gives 11, so 30; 59 s gives 1, the singular form.
            int mins = (int) diffSeconds / 60 + 1;
            if (5 < mins && mins < 10) {
                mins = 10;
            } else if (10 < mins && mins < 30) {
                mins = 30;
            }
            if (mins < 2) {
                result = context.getString(R.string.parking_info_vacancy_time_minute_format, mins);
            } else {
                result = context.getString(R.string.parking_info_vacancy_time_minutes_format, mins);
            }
        } else if (1800 <= diffSeconds && diffSeconds < 82800) {
            // Hours also round up: 1800 s gives 0+1=1 hour, the singular form, and 7200 s gives 3
            // hours.
            int hours = (int) diffSeconds / 3600 + 1;
            if (hours < 2) {
                result = context.getString(R.string.parking_info_vacancy_time_hour_format, hours);
            } else {
                result = context.getString(R.string.parking_info_vacancy_time_hours_format, hours);
            }
        } else if (82800L <= diffSeconds && diffSeconds < 86400) {
            result = context.getString(R.string.parking_info_vacancy_time_within_one_day);
        } else {
            result = context.getString(R.string.parking_info_vacancy_time_more_one_day);
        }
        return result;
    }
}
