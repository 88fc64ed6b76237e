/*
 * Declares the HTTP endpoints. Query and mutation both POST a JSON body to /graphql with a
 * caller-supplied header map and return Observables. The two photo uploads send one multipart file
 * with an explicit ACCESSTOKEN header and return a Call that the caller must execute or enqueue.
 */
package com.alrobex.graphql;

import com.alrobex.graphql.request.BaseQuery;
import com.alrobex.graphql.response.GraphqlResponse;
import com.alrobex.models.UploadedPhotoId;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitInterface {

    @POST("/graphql")
    Observable<GraphqlResponse> query(@HeaderMap Map<String, String> headers,
                                            @Body BaseQuery body);

    @POST("/graphql")
    Observable<GraphqlResponse> mutation(@HeaderMap Map<String, String> headers,
                                               @Body BaseQuery body);

    @Multipart
    @POST("/photoupload")
    Call<UploadedPhotoId> uploadPhoto(
            @Header("ACCESSTOKEN") String accessToken,
            @Part("file\"; filename=\"image.jpg\"") okhttp3.RequestBody file
    );

    @Multipart
    @POST("/chat-photo-upload")
    Call<UploadedPhotoId> chatPhotoUpload(
            @Header("ACCESSTOKEN") String accessToken,
            @Part("file\"; filename=\"image.jpg\"") RequestBody file
    );
}
