package hk.gov.elvador.wke.myke.Model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The rating this user (or, without a login, this device) gave a point of interest.
 */
public interface GetRatingAPI {

    @GET("ratings")
    Call<GetRatingResponse> getRating(@Query("poi_id") int poiId, @Query("user_token") String userToken,
                                      @Query("device_id") String deviceId);
}
