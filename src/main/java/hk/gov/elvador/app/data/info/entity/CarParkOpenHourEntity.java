package hk.gov.elvador.app.data.info.entity;

/**
 * Days and period of an opening hour, such as weekdays ["MON","TUE"] from "08:00" to "20:00".
 */
public class CarParkOpenHourEntity {
    private String[] weekdays;
    private boolean excludePublicHoliday;
    private String periodStart;
    private String periodEnd;

    public String[] getWeekdays() {
        return weekdays;
    }

    public boolean isExcludePublicHoliday() {
        return excludePublicHoliday;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }
}
