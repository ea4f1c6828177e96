/*
 * Payload-free marker type; its class is the whole message.
 */
package hk.gov.elvador.app.presentation.info.event;

public class ShowRoutingInstructionPanelEvent {
}
