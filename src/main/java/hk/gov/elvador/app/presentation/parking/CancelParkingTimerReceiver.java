/*
 * Stops a running parking timer. It zeroes the stored end time, removes the ongoing timer and
 * periodic reminder notifications, and cancels both pending alarms so neither receiver fires
 * later.
 */
package hk.gov.elvador.app.presentation.parking;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hk.gov.elvador.app.presentation.util.PrefsWrapper;

public class CancelParkingTimerReceiver extends BroadcastReceiver {
	public static final String ACTION_PARKING_TIMER_CANCEL = "hk.gov.elvador.app.parking.timer.cancel";

	@Override
	public void onReceive(Context context, Intent intent) {
		PrefsWrapper prefsWrapper = PrefsWrapper.getInstance(context);

		// Zero is the marker the other receivers check. A periodic alarm that is already being
		// delivered returns early when it sees it.
		prefsWrapper.setParkingEndSeconds(0);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(ParkingTimerNotification.NOTIFICATION_ID);
		notificationManager.cancel(ParkingTimerNotification.NOTIFICATION_END_ID);

		// Cancelling needs a PendingIntent that matches the scheduled one, with the same request
		// code and an intent with the same action. Flags of 0 return that match, or create one
		// when none exists.
		PendingIntent sender = PendingIntent.getBroadcast(context, ParkingTimerNotification.REQUEST_CODE_PARKING_TIMER_ALL_END,
				ParkingTimerEndedReceiver.getIntent(), 0);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);

		// the periodic reminder alarm is a separate pending intent and must be cancelled too
		PendingIntent periodicSender = PendingIntent.getBroadcast(context,
				ParkingTimerNotification.REQUEST_CODE_PARKING_TIMER_PERIODIC_END,
				ParkingPeriodicTimerEndedReceiver.getIntent(), 0);
		alarmManager.cancel(periodicSender);
	}

	public static Intent getIntent() {
		return new Intent(ACTION_PARKING_TIMER_CANCEL);
	}
}
