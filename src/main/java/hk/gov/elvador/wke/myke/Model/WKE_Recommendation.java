/*
 * Parsed walk. The centroid holds boxed Doubles in a list, so a caller checks its size and entries
 * before reading indices 0 and 1.
 */
package hk.gov.elvador.wke.myke.Model;

import java.util.List;

/**
 * One recommended walk: {"centroid":[latitude, longitude],"plan":[stop, ...]}.
 */
public class WKE_Recommendation {

    private List<Double> centroid;
    private List<WKE_Plan> plan;

    public List<Double> getCentroid() {
        return centroid;
    }

    public List<WKE_Plan> getPlan() {
        return plan;
    }
}
