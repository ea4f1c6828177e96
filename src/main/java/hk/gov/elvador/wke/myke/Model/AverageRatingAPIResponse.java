package hk.gov.elvador.wke.myke.Model;

/**
 * {"data":{"averageRating":3.5}}; data is null while the point has no rating.
 */
public class AverageRatingAPIResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private double averageRating;

        public double getAverageRating() {
            return averageRating;
        }
    }
}
