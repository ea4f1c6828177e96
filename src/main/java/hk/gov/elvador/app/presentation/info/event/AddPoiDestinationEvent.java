/*
 * Carries one Destination to whoever handles the event; the constructor stores it and the getter
 * hands back the same reference.
 */
package hk.gov.elvador.app.presentation.info.event;

import hk.gov.elvador.app.presentation.info.view.poi.Destination;

public class AddPoiDestinationEvent {

    private Destination destination;

    public AddPoiDestinationEvent(Destination destination) {
        this.destination = destination;
    }

    public Destination getDestination() {
        return destination;
    }
}
