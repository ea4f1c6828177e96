/*
 * Starts a parking countdown and schedules its alarms. setAll stores the end as epoch
 * milliseconds, posts an ongoing notification whose stop action broadcasts to
 * CancelParkingTimerReceiver, and calls setAlert. setAlert sends the next alarm either to
 * ParkingPeriodicTimerEndedReceiver, which calls setAlert again with the time then left, or to
 * ParkingTimerEndedReceiver at the end. The stored end time is the state that all the receivers
 * read or reset.
 */
package hk.gov.elvador.app.presentation.parking;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class ParkingTimerNotification {

	public static final int NOTIFICATION_ID = 100;
	public static final int NOTIFICATION_END_ID = 101;
	public static final int NOTIFICATION_END_ALL_ID = 10101;
	/**
	 * The periodic and final alarms share this request code, but their intents carry different
	 * actions, so their pending intents stay distinct.
	 */
	public static final int REQUEST_CODE_PARKING_TIMER_PERIODIC_END = 10101;
	public static final int REQUEST_CODE_PARKING_TIMER_ALL_END = 10101;
	public static final int REQUEST_CODE_PARKING_TIMER_CANCEL = 1001;

	/**
	 * Fifteen minutes in seconds. Once no more than this is left, reminders stop and the next
	 * alarm is the end itself.
	 */
	private static final int PERIODIC_LIMIT_SECOND = 15 * 60;

	public static void startNotification(Context context, long endSeconds) {

		Notification notification = getStartNotification(context, endSeconds);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	public static void cancelNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_ID);
	}

	public static void setAll(Context context, int second) {
		// Saves now plus the duration. For example, 3600 seconds started at T gives T + 3,600,000
		// ms, and the receivers later subtract the current time from it.
		long millisLeft = second * 1000;
		long currentMillis = System.currentTimeMillis();
		long futureMillis = currentMillis + millisLeft;
		PrefsWrapper.getInstance(context).setParkingEndSeconds(futureMillis);

		startNotification(context, futureMillis);
		setAlert(context, millisLeft);
	}

	public static void setAlert(Context context, long millisLeft) {
		if (millisLeft > 0) {

			long alertMillis = getNextAlertTime(millisLeft);
			// The check uses the full time left, not the shortened delay, so an alarm set while
			// more than 15 minutes remain goes to the periodic receiver.
			if (isPeriodicAlarm(millisLeft)) {
				setPeriodicParkingEndedAlarm(context, alertMillis);
			} else {
				setParkingAllEndedAlarm(context, alertMillis);
			}
		}
	}

	private static long getNextAlertTime(long millisLeft) {

		// With more than an hour left, the delay is 45 minutes; with more than 15 minutes left, it
		// lasts until 15 minutes remain; otherwise it lasts until the end. Starting with 2 hours
		// gives alarms at 45, 90 and 105 minutes, then the final one at 120.
		if (millisLeft > DateUtils.HOUR_IN_MILLIS) {
			millisLeft = 45 * DateUtils.MINUTE_IN_MILLIS;
		} else if (millisLeft > PERIODIC_LIMIT_SECOND * 1000) {
			millisLeft -= PERIODIC_LIMIT_SECOND * 1000;
		}

		long alertMillis = millisLeft + System.currentTimeMillis();
		Timber.d("Next millis is " + alertMillis);
		return alertMillis;
	}

	/**
	 * The ongoing flag keeps this notification from being swiped away, so the stop action is how
	 * the user ends the timer. The chronometer counts up from now, and the text shows the start
	 * and end times in the locale's time format.
	 */
	private static Notification getStartNotification(Context context, long endSeconds) {

		Intent intent = CancelParkingTimerReceiver.getIntent();
		PendingIntent cancelIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_PARKING_TIMER_CANCEL,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		return new NotificationCompat.Builder(context)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(context.getString(R.string.parking_timer_notification_start_title))
				.setContentText(context.getString(R.string.parking_timer_notification_start_content,
						SimpleDateFormat.getTimeInstance().format(Calendar.getInstance().getTime()),
						SimpleDateFormat.getTimeInstance().format(new Date(endSeconds))))
				.setStyle(new NotificationCompat.BigTextStyle()
						.bigText(context.getString(R.string.parking_timer_notification_start_content,
								SimpleDateFormat.getTimeInstance().format(Calendar.getInstance().getTime()),
								SimpleDateFormat.getTimeInstance().format(new Date(endSeconds))))
						.setSummaryText(context.getString(R.string.app_name)))
				.setUsesChronometer(true)
				.setWhen(System.currentTimeMillis())
				.addAction(new NotificationCompat.Action(R.drawable.ic_clear_white_36dp,
						context.getString(R.string.btn_stop_timer), cancelIntent))
				.setOngoing(true)
				.build();
	}

	private static void setPeriodicParkingEndedAlarm(Context context, long time) {

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(context, REQUEST_CODE_PARKING_TIMER_PERIODIC_END,
				ParkingPeriodicTimerEndedReceiver.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.set(AlarmManager.RTC_WAKEUP, time, sender);
	}

	private static void setParkingAllEndedAlarm(Context context, long time) {

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(context, REQUEST_CODE_PARKING_TIMER_ALL_END,
				ParkingTimerEndedReceiver.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.set(AlarmManager.RTC_WAKEUP, time, sender);
	}

	private static boolean isPeriodicAlarm(long millisLeft) {
		if (millisLeft > PERIODIC_LIMIT_SECOND * 1000) {
			return true;
		} else {
			return false;
		}
	}
}
