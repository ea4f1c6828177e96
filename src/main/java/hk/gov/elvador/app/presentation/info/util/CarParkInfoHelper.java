/*
 * Decides from its last update time whether car park data is stale.
 */
package hk.gov.elvador.app.presentation.info.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CarParkInfoHelper {

    /**
     * A null time counts as expired; otherwise the data is expired if it is older than four
     * minutes before now, so data updated at 10:00 and checked at 10:05 returns true.
     */
    public static boolean isCarParkInfoExpired(Date trafficInfoUpdate) {
        if (trafficInfoUpdate == null)
            return true;
        Calendar fiveMinAgo = GregorianCalendar.getInstance();
        fiveMinAgo.add(Calendar.MINUTE, -4);
        return trafficInfoUpdate.before(fiveMinAgo.getTime());
    }
}
