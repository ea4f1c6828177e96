package hk.gov.elvador.app.presentation.info.event;

import android.location.Location;

/**
 * Holds the destination to watch for arrival; null when no route has been shown yet.
 */
public class RoutingDestinationEvent {
    private Location destination;

    public RoutingDestinationEvent(Location destination) {
        this.destination = destination;
    }

    public Location getDestination() {
        return destination;
    }
}
