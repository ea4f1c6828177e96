package hk.gov.elvador.wke.myke.Model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The comments on a point of interest.
 */
public interface CommentAPI {

    @GET("comments")
    Call<CommentResponse> listComments(@Query("poi_id") int poiId);
}
