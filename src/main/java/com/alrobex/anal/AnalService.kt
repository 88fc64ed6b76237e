/*
 * Builds the Retrofit client whose AnalApi sends analytics calls with Gson-converted bodies, once,
 * when the object is first accessed. Non-production builds add a Chucker interceptor, and dev
 * builds also add a profiler interceptor; production gets a bare OkHttp client.
 */
package com.alrobex.anal

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor
import com.alrobex.App
import com.alrobex.utils.BuildTypeUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AnalService {

    val analApi: AnalApi

    init {
        val okHttpClientBuilder = OkHttpClient.Builder()
        if (!BuildTypeUtil.isProduction()) {
            okHttpClientBuilder.addInterceptor(ChuckerInterceptor.Builder(App.context).build())
            if (BuildTypeUtil.isDev()) {
                okHttpClientBuilder.addInterceptor(OkHttpProfilerInterceptor())
            }
        }
        val okHttpClient = okHttpClientBuilder.build()

        // The base URL comes from the alrobex.analytics.url system property when set, otherwise
        // from the built-in default.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("alrobex.analytics.url", "https://analytics.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        analApi = retrofit.create(AnalApi::class.java)
    }
}
