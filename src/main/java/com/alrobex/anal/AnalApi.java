/*
 * Declares one Retrofit call that POSTs an AnalBody to the base URL itself, expecting no response
 * body.
 */
package com.alrobex.anal;

import com.alrobex.anal.models.AnalBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnalApi {

    @POST(".")
    Call<Void> sendAnal(@Body AnalBody analBody);

}
