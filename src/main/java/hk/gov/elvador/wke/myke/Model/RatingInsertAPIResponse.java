package hk.gov.elvador.wke.myke.Model;

/**
 * Reply to a stored rating; the callers only log it.
 */
public class RatingInsertAPIResponse {
}
