/*
 * Parsed recommendation reply. Callers reach the walks through getJourney().getRecommendation(),
 * checking journey for null first.
 */
package hk.gov.elvador.wke.myke.Model;

import java.util.List;

/**
 * {"journey":{"recommendation":[recommendation, ...]}}
 */
public class WKE_JourneyResponse {

    private Journey journey;

    public Journey getJourney() {
        return journey;
    }

    public static class Journey {
        private List<WKE_Recommendation> recommendation;

        public List<WKE_Recommendation> getRecommendation() {
            return recommendation;
        }
    }
}
