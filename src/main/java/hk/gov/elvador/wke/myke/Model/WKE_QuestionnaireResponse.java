package hk.gov.elvador.wke.myke.Model;

/**
 * Reply to the first-run questionnaire submit; the caller does not read it.
 */
public class WKE_QuestionnaireResponse {
}
