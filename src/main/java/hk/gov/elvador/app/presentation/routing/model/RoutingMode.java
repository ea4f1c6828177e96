/*
 * Three routing mode values: PEDESTRIAN, VEHICLE and NOCHOICE.
 */
package hk.gov.elvador.app.presentation.routing.model;

public enum RoutingMode {
    PEDESTRIAN, VEHICLE, NOCHOICE
}
