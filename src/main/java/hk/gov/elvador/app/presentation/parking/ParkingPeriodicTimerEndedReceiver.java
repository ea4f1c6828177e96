/*
 * Handles each periodic parking reminder alarm. Unless the timer was stopped, it posts a reminder
 * naming the end time, then asks ParkingTimerNotification.setAlert to schedule the next alarm from
 * the time still left. Every reminder reuses one notification id, so each new one replaces the
 * last, and a stop or final end cancels it by that id.
 */
package hk.gov.elvador.app.presentation.parking;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.util.DateTimeUtils;
import hk.gov.elvador.app.presentation.util.LocaleUtils;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import java.util.Date;

import timber.log.Timber;

public class ParkingPeriodicTimerEndedReceiver extends BroadcastReceiver {

	public static final String ACTION_PARKING_TIMER_PERIODIC_ENDED = "hk.gov.elvador.app.parking.timer.periodic.ended";

	@Override
	public void onReceive(Context context, Intent intent) {
		Timber.d("Intent recreived %s", intent.getAction());

		// A stored end of 0 means the timer was stopped or has already ended, so no reminder is
		// shown and no further alarm is chained.
		if (PrefsWrapper.getInstance(context).getParkingEndSeconds() == 0) {
			return;
		}

		Notification notification = getEndNotification(context);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(ParkingTimerNotification.NOTIFICATION_END_ID, notification);

		long parkingEndSeconds = PrefsWrapper.getInstance(context).getParkingEndSeconds();
		long currentMillis = System.currentTimeMillis();

		// The stored end is epoch milliseconds (see setAll), so this is the milliseconds left. For
		// example, 30 minutes left schedules the next alarm 15 minutes from now, and zero or less
		// schedules nothing.
		long millisLeft = parkingEndSeconds - currentMillis;
		ParkingTimerNotification.setAlert(context, millisLeft);
	}

	public static Intent getIntent() {
		return new Intent(ACTION_PARKING_TIMER_PERIODIC_ENDED);
	}

	private Notification getEndNotification(Context context) {
		// Formats the stored end time with DateTimeUtils.getPrettyTime and picks its language with
		// LocaleUtils.isChinese.
		String period = DateTimeUtils.getPrettyTime(LocaleUtils.isChinese(context))
				.format(new Date(PrefsWrapper.getInstance(context).getParkingEndSeconds()));

		return new NotificationCompat.Builder(context)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(context.getString(R.string.parking_timer_notification_periodic_end_title))
				.setContentText(context.getString(R.string.parking_timer_notification_periodic_end_content, period))
				.setDefaults(Notification.DEFAULT_ALL)
				.build();
	}

	public static void cancelNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(ParkingTimerNotification.NOTIFICATION_END_ID);
	}
}
