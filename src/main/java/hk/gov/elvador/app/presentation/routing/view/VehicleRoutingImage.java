/*
 * Extends the base icon mapping for vehicle routes with a destination marker for sign 4 and an
 * origin marker for sign 8, and passes every other sign to the base mapping.
 */
package hk.gov.elvador.app.presentation.routing.view;

import hk.gov.elvador.app.R;

public class VehicleRoutingImage extends RoutingInstructionImage {

    @Override
    public int decodeImage(int sign) {
        switch (sign) {
            case 4:
                return R.drawable.marker_routing_destination;
            case 8:
                return R.drawable.marker_routing_origin;
            default:
                return super.decodeImage(sign);
        }
    }
}
