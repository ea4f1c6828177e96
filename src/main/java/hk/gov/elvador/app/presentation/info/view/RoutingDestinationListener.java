/*
 * Reports arrival. Each location fix passed to onGet is measured against the stored destination,
 * and the client is notified when the fix is within DISTANCE_METER metres. setDestination must be
 * called before the first fix, because distanceTo is handed the stored destination.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.location.Location;

import timber.log.Timber;

/**
 * Check current loaction with destination location
 */

public class RoutingDestinationListener implements CurrentLocationListener.GetCurrentLocationListener {

    public static final int DISTANCE_METER = 100;
    private Location destination;
    private DestinationClient destinationClient;

    public interface DestinationClient {
        void arriveDestination();
    }

    public RoutingDestinationListener(DestinationClient destinationClient) {
        this.destinationClient = destinationClient;
    }

    public void setDestination(Location destination) {
        this.destination = destination;
    }

    @Override
    public void onGet(Location currentLocation) {
        Timber.d("distance: %f", currentLocation.distanceTo(destination));
        // Fires on every fix inside the radius, not only the first, so the client may be called
        // repeatedly.
        if (currentLocation.distanceTo(destination) <= DISTANCE_METER) {
            destinationClient.arriveDestination();
        }
    }
}
