/*
 * Fieldless marker class whose type alone is the message.
 */
package hk.gov.elvador.app.presentation.info.event;

public class HideBottomSheetEvent {
}
