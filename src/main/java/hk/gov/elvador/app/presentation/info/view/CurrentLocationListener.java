/*
 * Forwards location updates from the Android location service to a GetCurrentLocationListener
 * callback, passing on only fixes with a reported accuracy under 500 metres. Status and provider
 * events are ignored.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Get current location
 */
public class CurrentLocationListener implements LocationListener{

    private GetCurrentLocationListener getCurrentLocationListener;

    /**
     * handle on get current listener function
     */
    public interface GetCurrentLocationListener {
        void onGet(Location location);
    }


    /**
     * Leaves the callback null, so updates are dropped until setGetCurrentLocationListener
     * supplies one.
     */
    public CurrentLocationListener() {

    }

    public CurrentLocationListener(GetCurrentLocationListener getCurrentLocationListener){
        this.getCurrentLocationListener = getCurrentLocationListener;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Android gives accuracy in metres and 0.0 for a fix with no accuracy, so such fixes pass.
        // For example, 120 is forwarded and 500 is not.
        if(location.getAccuracy() < 500 && getGetCurrentLocationListener() != null){
            getCurrentLocationListener.onGet(location);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    public GetCurrentLocationListener getGetCurrentLocationListener() {
        return getCurrentLocationListener;
    }

    public void setGetCurrentLocationListener(GetCurrentLocationListener getCurrentLocationListener) {
        this.getCurrentLocationListener = getCurrentLocationListener;
    }
}
