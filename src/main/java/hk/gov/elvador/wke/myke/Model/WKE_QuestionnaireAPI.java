package hk.gov.elvador.wke.myke.Model;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Submits the first-run questionnaire: the summed score and the once-off tags.
 */
public interface WKE_QuestionnaireAPI {

    @FormUrlEncoded
    @POST("questionnaire")
    Call<WKE_QuestionnaireResponse> submitQuestionnaireAnswer(@Field("score") String score, @Field("tags") String tags,
                                                              @Field("token") String token, @Field("device_id") String deviceId);
}
