package hk.gov.elvador.wke.myke.Model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The logged-in user behind a login token.
 */
public interface GetUserAPI {

    @GET("user")
    Call<GetUserResponse> getUser(@Query("token") String token);
}
