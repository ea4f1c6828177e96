/*
 * Feeds callbacks with locations from the platform LocationManager, listening to both the GPS and
 * the network provider through one listener. The newest fix from each provider is kept, and
 * LocationFuser.fuse combines the pair into currentLocation, which goes to every callback on each
 * provider update. start checks the fine-location permission, seeds both fixes from the last known
 * locations and registers for updates. stop unregisters the listener from both providers at once.
 */
package org.lanvalix.siogislibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

class LocationManagerHelper extends LocationHelper {

    // Constants
    private static final String TAG = LocationManagerHelper.class.getName();

    // Components
    private final Context context;
    private List<Callback> callbacks;
    private final LocationManager locationManager;
    /**
     * Passed to requestLocationUpdates as the minimum milliseconds between updates and the minimum
     * metres a fix must move.
     */
    private final long minTime;
    private final float minDistance;

    // Variables
    private Location gpsLocation = new Location("");
    /**
     * These placeholders, with gpsLocation above, stay until a real fix arrives, because start
     * keeps them when a provider has no last known location; fuse therefore always receives two
     * Location objects.
     */
    private Location networkLocation = new Location("");
    private Location currentLocation = null;

    public LocationManagerHelper(Context context, long minTime, float minDistance) {
        this.context = context;
        callbacks = new ArrayList<>();

        this.minTime = minTime;
        this.minDistance = minDistance;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void start() {
        // Without the permission, callbacks get code 104 and start returns before registering, so
        // no updates follow until a later start succeeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // 104: location permission not granted
                notifyError(104);
                return;
            }
        } else {
            int permissionCheck = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PermissionChecker.PERMISSION_GRANTED) {
                // 104: location permission not granted
                notifyError(104);
                return;
            }
        }

        Location newGpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (newGpsLocation != null) {
            gpsLocation = newGpsLocation;
        }

        Location newNetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (newNetworkLocation != null) {
            networkLocation = newNetworkLocation;
        }

        // The seed fix is stored but not sent; callbacks first hear of a location on the next
        // provider update.
        currentLocation = LocationFuser.fuse(gpsLocation, networkLocation);

        // This overload delivers updates on the calling thread's Looper, so start must run on a
        // thread that has one.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, locationListener);
    }

    @Override
    public void stop() {
        // One call covers both providers, because the same listener was registered for each.
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Appends; all added callbacks are notified, in the order they were added.
     */
    @Override
    public void setCallback(Callback callback) {
        callbacks.add(callback);
    }

    /*
     * The Location Listener registered with the LocationManager for the GPS and network providers.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Only the reporting provider's fix is replaced; the other keeps its last value, so
            // each update is fused with the newest fix of the other provider.
            String providerName = location.getProvider();
            if(LocationManager.GPS_PROVIDER.equals(providerName)) {
                gpsLocation = location;
            } else if(LocationManager.NETWORK_PROVIDER.equals(providerName)) {
                networkLocation = location;
            }

            Location newLocation = LocationFuser.fuse(gpsLocation, networkLocation);
            Log.i(TAG, "LocationListener.onLocationChanged() CurrLocation[" + currentLocation + "] =>  FusedLocation[" + newLocation + "]");

            currentLocation = newLocation;
            notifyLocation();
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.i(TAG, "LocationListener.onProviderDisabled() Provider[" + provider + "]");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.i(TAG, "LocationListener.onProviderEnabled() Provider[" + provider + "]");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            String strStatus = "";

            // Status is only logged; codes outside the three known ones show as their number, e.g.
            // Unknown(7).
            switch (status) {
                case LocationProvider.AVAILABLE:
                    strStatus = "Available";
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    strStatus = "Out of service";
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    strStatus = "Temporarily unavilable";
                    break;
                default:
                    strStatus = "Unknown(" + status + ")";
                    break;
            }

            Log.i(TAG, "LocationListener.onStatusChanged() Provider[" + provider + "] Status[" + strStatus + "]");
        }
    };

    /**
     * No delivery while currentLocation is still null, which holds until start or the first update
     * sets it.
     */
    private void notifyLocation() {
        if (currentLocation != null) {
            for (Callback callback : callbacks) {
                callback.updateCurrLocation(currentLocation);
            }
        }
    }

    private void notifyError(int errorCode) {
        for (Callback callback : callbacks) {
            callback.onErrorFound(errorCode);
        }
    }
}
