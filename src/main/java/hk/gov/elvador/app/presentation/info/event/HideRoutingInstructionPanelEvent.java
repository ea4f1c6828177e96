/*
 * Empty class; only its type signals anything, there is no payload.
 */
package hk.gov.elvador.app.presentation.info.event;

public class HideRoutingInstructionPanelEvent {
}
