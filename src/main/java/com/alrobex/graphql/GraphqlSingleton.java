/*
 * Builds one Retrofit client against the base API URL, with Gson conversion and RxJava2 call
 * adapters, and sends GraphQL queries and mutations through it. Each request carries the shared
 * map from Headers.get(), runs on the IO scheduler and delivers on the Android main thread. The
 * query and mutation helpers take an ObserverBase, read its request object, cast it to the
 * matching request type and subscribe that observer, which then routes results and errors.
 */
package com.alrobex.graphql;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor;
import com.alrobex.App;
import com.alrobex.constants.Constants;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.response.GraphqlResponse;
import com.alrobex.utils.BuildTypeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GraphqlSingleton {

    private final RetrofitInterface mRetrofitInterface;
    private static GraphqlSingleton instance;

    private GraphqlSingleton() {

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // All four limits are 60 seconds, and callTimeout bounds the whole call, so a response
        // that keeps trickling bytes still fails after a minute.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .callTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);

        // Inspection interceptors are added only outside production, and the profiler is added
        // only on dev builds.
        if (!BuildTypeUtil.isProduction()) {
            clientBuilder.addInterceptor(new ChuckerInterceptor.Builder(App.getContext()).build());
            if (BuildTypeUtil.isDev()) {
                clientBuilder.addInterceptor(new OkHttpProfilerInterceptor());
            }
        }

        builder.client(clientBuilder.build());
        mRetrofitInterface = builder.build().create(RetrofitInterface.class);
    }

    private static GraphqlSingleton get() {
        // Created lazily on the first request, which needs App.getContext() to be available for
        // the Chucker interceptor.
        if (instance == null) {
            instance = new GraphqlSingleton();
        }
        return instance;
    }

    public static Observable<GraphqlResponse> queryObservable(GraphqlQuery query) {
        return get().mRetrofitInterface.query(Headers.get(), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<GraphqlResponse> mutationObservable(GraphqlMutation query) {
        return get().mRetrofitInterface.mutation(Headers.get(), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void query(ObserverBase observer) {
        // The cast throws ClassCastException if the observer was built with a mutation request.
        queryObservable((GraphqlQuery) observer.getQuery())
                .subscribe(observer);
    }

    public static void mutation(ObserverBase observer) {
        mutationObservable((GraphqlMutation) observer.getQuery())
                .subscribe(observer);
    }
}
