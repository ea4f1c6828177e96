/*
 * Enumerates the four facility categories BUS, GMB, CROSS_HARBOUR_TAXI and GENERAL.
 */
package hk.gov.elvador.app.domain.info.interactor;

public enum FacilityIdentifyType {
    BUS, GMB, CROSS_HARBOUR_TAXI, GENERAL;
}
