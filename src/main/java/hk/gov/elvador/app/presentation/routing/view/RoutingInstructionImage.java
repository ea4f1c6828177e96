/*
 * Maps a route step's numeric sign to a drawable id for its icon. The static factory returns the
 * vehicle subclass for VEHICLE and the pedestrian one for any other mode. The base mapping covers
 * signs -3 to 3, 5, 6 and 7, and any other sign, including 4 and 8, falls back to the info icon.
 */
package hk.gov.elvador.app.presentation.routing.view;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.routing.model.RoutingMode;

public abstract class RoutingInstructionImage {

    /**
     * A null mode fails the identity check and so gets the pedestrian mapper.
     */
    public static RoutingInstructionImage newInstance(RoutingMode routingMode) {
        if (routingMode == RoutingMode.VEHICLE) {
            return new VehicleRoutingImage();
        }
        return new PedestrianRoutingImage();
    }

    /**
     * Protected, so outside code gets instances from newInstance and not by direct construction.
     */
    protected RoutingInstructionImage() {
    }

    public int decodeImage(int sign) {
        switch (sign) {
            case 0:
                return R.drawable.ic_routing_continue;
            case -2:
                return R.drawable.ic_routing_turn_left;
            case 2:
                return R.drawable.ic_routing_turn_right;
            case -1:
                return R.drawable.ic_routing_keep_left;
            case 1:
                return R.drawable.ic_routing_keep_right;
            case -3:
                return R.drawable.ic_routing_turn_sharp_left;
            case 3:
                return R.drawable.ic_routing_turn_sharp_right;
            case 6:
                return R.drawable.ic_routing_roundabout;
            case 7:
                return R.drawable.ic_routing_forward;
            case 5:
                return R.drawable.ic_routing_checkpoint;
            // The info icon is the fallback, so an unknown sign never leaves the row without an
            // image.
            default:
                return R.drawable.ic_info_faci;
        }
    }
}
