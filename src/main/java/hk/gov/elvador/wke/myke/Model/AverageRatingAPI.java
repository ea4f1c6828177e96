package hk.gov.elvador.wke.myke.Model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The average of all ratings given to a point of interest.
 */
public interface AverageRatingAPI {

    @GET("ratings/average")
    Call<AverageRatingAPIResponse> getAverageRating(@Query("poi_id") int poiId);
}
