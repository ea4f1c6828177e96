package hk.gov.elvador.wke.myke.Model;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Stores the rating of a user (or, without a login, of a device) for a point of interest.
 */
public interface RatingInsertAPI {

    @FormUrlEncoded
    @POST("ratings")
    Call<RatingInsertAPIResponse> insertComment(@Field("poi_id") int poiId, @Field("user_token") String userToken,
                                                @Field("device_id") String deviceId, @Field("rating") float rating);
}
