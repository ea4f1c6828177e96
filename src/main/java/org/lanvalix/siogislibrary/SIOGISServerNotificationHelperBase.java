/*
 * Abstract holder of a listener interface that receives server notifications as JSON objects.
 */
package org.lanvalix.siogislibrary;

import org.json.JSONObject;

abstract class SIOGISServerNotificationHelperBase {
	private final static String TAG = ServerNotificationHelper.class.getSimpleName();

	public static interface Callback {
		public void notificationFromServer(JSONObject notification);
	}
}
