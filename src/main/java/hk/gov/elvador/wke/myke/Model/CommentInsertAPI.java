package hk.gov.elvador.wke.myke.Model;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Posts a comment as multipart parts: message, action, poiid, useraccesstoken and an optional
 * image part "attachment".
 */
public interface CommentInsertAPI {

    @Multipart
    @POST("comments")
    Call<CommentInsertResponse> insertComment(@PartMap Map<String, RequestBody> parts);
}
