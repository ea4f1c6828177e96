/*
 * Runs when the final parking alarm fires. It posts an end-of-parking notification under its own
 * id, removes the ongoing timer and periodic reminder notifications, and clears the stored end
 * time.
 */
package hk.gov.elvador.app.presentation.parking;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import timber.log.Timber;

public class ParkingTimerEndedReceiver extends BroadcastReceiver {

	public static final String ACTION_PARKING_TIMER_ALL_ENDED = "hk.gov.elvador.app.parking.timer.all.ended";

	@Override
	public void onReceive(Context context, Intent intent) {
		Timber.d("Intent recreived %s", intent.getAction());
		PrefsWrapper prefsWrapper = PrefsWrapper.getInstance(context);
		
		Notification notification = getEndNotification(context);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// NOTIFICATION_END_ALL_ID differs from the two ids cancelled next, so this notification
		// stays visible after the cleanup.
		notificationManager.notify(ParkingTimerNotification.NOTIFICATION_END_ALL_ID, notification);

		ParkingTimerNotification.cancelNotification(context);
		ParkingPeriodicTimerEndedReceiver.cancelNotification(context);

		// Resetting to 0 makes any periodic alarm that still fires return early instead of posting
		// another reminder or chaining a new alarm.
		prefsWrapper.setParkingEndSeconds(0);
	}

	public static Intent getIntent() {
		return new Intent(ACTION_PARKING_TIMER_ALL_ENDED);
	}

	private Notification getEndNotification(Context context) {
		return new NotificationCompat.Builder(context)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(context.getString(R.string.parking_timer_notification_end_title))
				.setContentText(context.getString(R.string.parking_timer_notification_end_content))
				.setDefaults(Notification.DEFAULT_ALL)
				.build();
	}
}
