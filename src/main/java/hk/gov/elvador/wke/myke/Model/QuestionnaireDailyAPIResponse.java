package hk.gov.elvador.wke.myke.Model;

/**
 * Reply to the daily questionnaire submit; the caller does not read it.
 */
public class QuestionnaireDailyAPIResponse {
}
