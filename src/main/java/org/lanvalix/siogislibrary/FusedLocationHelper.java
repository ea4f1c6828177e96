/*
 * Delivers device locations from Google Play services' fused provider to every registered
 * callback. start connects the GoogleApiClient. Once onConnected confirms the fine-location
 * permission, the last known fix is sent and periodic high-accuracy updates are requested, each
 * passing through locationListener to notifyLocation. A private ConnectionState, shared by start,
 * stop and the connection callbacks, lets start act only from DISCONNECTED or DISCONNECTING and
 * stop only from CONNECTED. A missing permission (code 104) and a failed connection (its
 * ConnectionResult code) both reach callbacks through onErrorFound.
 */
package org.lanvalix.siogislibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

class FusedLocationHelper extends LocationHelper {

    // Constants
    private static final String TAG = FusedLocationHelper.class.getName();

    // Components
    private final Context context;
    private final GoogleApiClient googleApiClient;
    private final LocationRequest locationRequest;
    private List<Callback> callbacks;

    // Variables
    private Location lastLocation = null;
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;

    /**
     * Intervals reach LocationRequest in milliseconds: ulUpdateInterval is the wanted rate and
     * ulFastestInterval the fastest rate at which updates are accepted. The listener fields
     * declared further down are instance initializers, which Java runs before this body, so they
     * are already set when the builder registers them.
     */
    public FusedLocationHelper(Context context, long ulUpdateInterval, long ulFastestInterval) {
        this.context = context;
        callbacks = new ArrayList<>();

        // create the location request to start receiving updates
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(ulUpdateInterval);
        locationRequest.setFastestInterval(ulFastestInterval);

        // create our google api client instance
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void start() {
        // State moves to CONNECTING before connect(), so a second start during the connection only
        // logs. DISCONNECTING is accepted because stop leaves the state there, and this lets start
        // run again after a stop.
        if (connectionState == ConnectionState.DISCONNECTED || connectionState == ConnectionState.DISCONNECTING) {
            connectionState = ConnectionState.CONNECTING;
            googleApiClient.connect();
        } else {
            Log.w(TAG, "startLocationUpdate() Invalid State[" + connectionState + "]");
        }
    }

    @Override
    public void stop() {
        if (connectionState == ConnectionState.CONNECTED) {
            connectionState = ConnectionState.DISCONNECTING;
            // Updates are removed while the client is still connected, since the fused API calls
            // need a connected client.
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
            googleApiClient.disconnect();
        } else {
            Log.w(TAG, "stopLocationUpdate() Invalid State[" + connectionState + "]");
        }
    }

    /**
     * Appends rather than replaces: every added callback is notified, one added twice is notified
     * twice, and none can be removed.
     */
    @Override
    public void setCallback(LocationHelper.Callback newCallback) {
        callbacks.add(newCallback);
    }

    /*
     * Called by Location Services when the request to connect the
     * client finishes successfully. At this point, you can
     * request the current location or start periodic updates
     */
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle dataBundle) {
            Log.i(TAG, "onConnected() triggered.");
            // Set before the permission check so that the stop() in the denied branch finds
            // CONNECTED and actually disconnects.
            connectionState = ConnectionState.CONNECTED;

            // Both branches do the same work; Context.checkSelfPermission exists only from API 23,
            // so older versions use the PermissionChecker compat call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Then send last location
                    lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    // getLastLocation can return null when no fix is known; notifyLocation then
                    // sends nothing, and callbacks wait for the first periodic update.
                    notifyLocation();

                    // Periodically send location update
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
                } else {
                    stop();
                    // 104: location permission not granted
                    notifyError(104);
                }
            } else {
                int permissionCheck = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionCheck == PermissionChecker.PERMISSION_GRANTED) {
                    // Then send last location
                    lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    notifyLocation();

                    // Periodically send location update
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
                } else {
                    stop();
                    // 104: location permission not granted
                    notifyError(104);
                }
            }
        }

        @Override
        public void onConnectionSuspended(int cause) {
            Log.i(TAG, "onConnectionSuspended() triggered.");
            // The old state is read before the overwrite. A suspension after stop() finds
            // DISCONNECTING and ends there; any other suspension calls start(), which now sees
            // DISCONNECTED and reconnects.
            ConnectionState prevState = connectionState;
            connectionState = ConnectionState.DISCONNECTED;
            if (prevState != ConnectionState.DISCONNECTING) {
                Log.w(TAG, "onConnectionSuspended() unexpected => Try to reconnect...");
                start();
            }
        }
    };

    private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult result) {
            Log.i(TAG, "onConnectionFailed triggered.");
            // Back to DISCONNECTED so that a later start() can retry; the Play services error code
            // goes out on the same channel as code 104.
            connectionState = ConnectionState.DISCONNECTED;
            notifyError(result.getErrorCode());
        }
    };

    /*
     * The Location Listener used in FusedLocationApi.
     */
    private final LocationListener locationListener = new LocationListener() {
        /**
         * Called when the location has changed.
         */
        public void onLocationChanged(Location location) {
            lastLocation = location;
            notifyLocation();
        }
    };

    /**
     * Lifecycle of googleApiClient as this class tracks it; only start sets CONNECTING, and only
     * the connection callbacks move the state out of it.
     */
    private enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    /**
     * Skips delivery while no fix is held, so callbacks never receive a null Location from here.
     */
    private void notifyLocation() {
        if (lastLocation != null) {
            for (Callback callback : callbacks) {
                callback.updateCurrLocation(lastLocation);
            }
        }
    }

    private void notifyError(int errorCode) {
        for (Callback callback : callbacks) {
            callback.onErrorFound(errorCode);
        }
    }

    /**
     * True only for ConnectionResult.SUCCESS; any other status, such as a missing or outdated Play
     * services install, gives false.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
