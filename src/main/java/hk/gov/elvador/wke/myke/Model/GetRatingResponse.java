package hk.gov.elvador.wke.myke.Model;

/**
 * {"data":{"rating":4}}; data is null when nothing was rated yet.
 */
public class GetRatingResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private double rating;

        public double getRating() {
            return rating;
        }
    }
}
