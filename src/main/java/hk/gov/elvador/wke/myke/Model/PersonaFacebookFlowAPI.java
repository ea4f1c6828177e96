package hk.gov.elvador.wke.myke.Model;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Ties the social login of a user to this device for the personalised tour.
 */
public interface PersonaFacebookFlowAPI {

    @FormUrlEncoded
    @POST("persona/facebook")
    Call<PersonaFacebookFlowAPIResponse> submitPersonaFacebook(@Field("user_id") String userId, @Field("token") String token,
                                                               @Field("device_id") String deviceId);
}
