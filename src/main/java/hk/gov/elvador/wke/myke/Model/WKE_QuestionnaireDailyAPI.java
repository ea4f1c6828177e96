/*
 * Retrofit interface for the daily-question submit.
 */
package hk.gov.elvador.wke.myke.Model;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Submits the tags of the daily questions.
 */
public interface WKE_QuestionnaireDailyAPI {

    /**
     * Form-encoded POST: tags, token and device_id go in the request body as named fields, and the
     * reply maps to an empty class.
     */
    @FormUrlEncoded
    @POST("questionnaire/daily")
    Call<QuestionnaireDailyAPIResponse> submitQuestionnaireAnswer(@Field("tags") String tags, @Field("token") String token,
                                                                  @Field("device_id") String deviceId);
}
