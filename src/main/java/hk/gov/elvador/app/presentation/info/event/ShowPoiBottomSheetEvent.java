/*
 * Carries no data; receivers react to the class itself.
 */
package hk.gov.elvador.app.presentation.info.event;

public class ShowPoiBottomSheetEvent {
}
