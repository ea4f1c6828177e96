/*
 * Two-value tag marking whether an entered location is the route's origin or its destination.
 */
package hk.gov.elvador.app.presentation.routing.model;

public enum InputLocationType {
    ORIGIN, DESTINATION
}
