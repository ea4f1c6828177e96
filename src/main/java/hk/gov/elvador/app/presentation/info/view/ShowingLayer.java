/*
 * Names the layer currently shown, with NONE meaning no layer.
 */
package hk.gov.elvador.app.presentation.info.view;

public enum ShowingLayer {
    CAR_PARK_LAYER,
    TRAFFIC_LAYER,
    FACILITY_LAYER,
    TRAFFIC_CAM_LAYER,
    NONE
}
