/*
 * Marker class with no fields or methods; the type is the signal.
 */
package hk.gov.elvador.app.presentation.info.event;

public class ShowBottomSheetEvent {
}
