/*
 * Chooses the marker drawable for a journey point from its numeric type.
 */
package hk.gov.elvador.app.presentation.info.util;

import hk.gov.elvador.app.R;

public class PedestrianLayerHelper {

    /**
     * Types 0 to 7 map in order to the eight journey markers; for example, 2 gives
     * marker_journey_03. Any other value, negatives included, keeps the default facility marker.
     */
    public static int getJourneyMarkerResId(int type) {
        int res = R.drawable.marker_faci;
        switch (type) {
            case 0:
                res = R.drawable.marker_journey_01;
                break;
            case 1:
                res = R.drawable.marker_journey_02;
                break;
            case 2:
                res = R.drawable.marker_journey_03;
                break;
            case 3:
                res = R.drawable.marker_journey_04;
                break;
            case 4:
                res = R.drawable.marker_journey_05;
                break;
            case 5:
                res = R.drawable.marker_journey_06;
                break;
            case 6:
                res = R.drawable.marker_journey_07;
                break;
            case 7:
                res = R.drawable.marker_journey_08;
                break;

        }
        return res;
    }
}
