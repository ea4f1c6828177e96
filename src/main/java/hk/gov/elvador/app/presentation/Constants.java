package hk.gov.elvador.app.presentation;

/**
 * App constants
 */
public class Constants {
	/**
	 * Each _16 bound lies inside the matching _19 bound. For example, X_MIN_16 837230.95 is
	 * greater than X_MIN_19 837223.57, and Y_MAX_16 823795.35 is less than Y_MAX_19 824921.75.
	 */
	public static final double EKE_X_MIN_19 = 837223.5725828367;
	public static final double EKE_X_MAX_19 = 842028.2883976301;
	public static final double EKE_Y_MIN_19 = 816540.1853524285;
	public static final double EKE_Y_MAX_19 = 824921.7451626791;

	public static final double EKE_X_MIN_16 = 837230.9513170759;
	public static final double EKE_X_MAX_16 = 841996.9313426621;
	public static final double EKE_Y_MIN_16 = 816937.6335990535;
	public static final double EKE_Y_MAX_16 = 823795.3493025359;


	public static final int SP_REFERENCE = 2326;
	public static final String ARC_GIS_CLIENT_ID = "YOUR_ARCGIS_CLIENT_ID";

	/**
	 * Minutes before a fetched car park vacancy is considered expired
	 */
	public static final int CAR_PARK_VACANCY_EXPIRED_MINUTES = 4;

	/**
	 * 5*60*60 = 18000 seconds, which is five hours.
	 */
	public static final int CAR_PARK_VACANCY_BACKGROUND_REFRESH_SECONDS = 5*60*60;

	/**
	 * Threshold for pedestrian routing point
	 */
	public static final int MAX_PEDESTRIAN_ROUTING_POINT = 8;

	/**
	 * The location accuracy during input mode
	 * The smaller = more accuracy
	 */
	public static final int ROUTING_INPUT_LOCATION_ACCURACY = 500;

	/**
	 * Notification ID of ongoing notification during parking timer duration
	 */
	public static final int PARKING_TIMER_ONGOING_NOTIFICATION_ID = 100;

	/**
	 * Notification ID of periodic parking timer notification
	 */
	public static final int PARKING_TIMER_PERIODIC_NOTIFICATION_ID = 101;

	/**
	 * The request code for One-Off Parking Timer Alarm End Broadcast
	 */
	public static final int PARKING_TIMER_ALL_END_BROADCAST_REQUEST_CODE = 10101;

	/**
	 * The request code for Periodic Parking Timer Alarm End Broadcast
	 */
	public static final int PARKING_TIMER_PERIODIC_END_BROADCAST_REQUEST_CODE = 10101;

	/**
	 * The request code for STOP button of Notification Parking Timer Broadcast
	 */
	public static final int STOP_PARKING_BROADCAST_REQUEST_CODE = 1001;
}
