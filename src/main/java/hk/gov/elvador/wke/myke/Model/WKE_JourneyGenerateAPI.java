package hk.gov.elvador.wke.myke.Model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The journey recommended for a user and device.
 */
public interface WKE_JourneyGenerateAPI {

    @GET("journey/recommendation")
    Call<WKE_JourneyResponse> getJourneyRecommendation(@Query("id_in_app") String idInApp, @Query("session") String session);
}
