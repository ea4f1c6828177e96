/*
 * Maps routing instruction codes to drawable ids, using destination and origin markers for codes 4
 * and 7 and leaving every other code to RoutingInstructionImage.
 */
package hk.gov.elvador.app.presentation.routing.view;

import hk.gov.elvador.app.R;

public class PedestrianRoutingImage extends RoutingInstructionImage {

    public PedestrianRoutingImage() {

    }

    @Override
    public int decodeImage(int code) {
        switch (code) {
            case 4:
                return R.drawable.marker_routing_destination;
            case 7:
                return R.drawable.marker_routing_origin;
            default:
                return super.decodeImage(code);
        }
    }
}
