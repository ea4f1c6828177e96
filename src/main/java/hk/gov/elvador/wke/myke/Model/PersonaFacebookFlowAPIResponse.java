package hk.gov.elvador.wke.myke.Model;

/**
 * Reply to a persona submit; the callers do not read it.
 */
public class PersonaFacebookFlowAPIResponse {
}
