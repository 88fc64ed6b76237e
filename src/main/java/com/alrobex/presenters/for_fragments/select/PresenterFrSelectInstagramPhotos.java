/*
 * Loads one page of the user's recent media from the Instagram API on an IO thread and merges it
 * into the shared Data.INSTAGRAM_RESPONSE on the main thread. It then tells the fragment whether
 * the load worked and what count addNewMedia returned. The Retrofit interface is built lazily and
 * cleared once a page arrives with no next max id, so a later getPhotos call builds a fresh one.
 * The constructor creates mCompositeDisposable, and each request's subscription is added to it.
 */
package com.alrobex.presenters.for_fragments.select;

import android.annotation.SuppressLint;

import com.alrobex.constants.Data;
import com.alrobex.fragments.select.FrSelectInstagramPhotos;
import com.alrobex.graphql.RetrofitInterface;
import com.alrobex.models.InstagramResponse;
import com.alrobex.presenters.PresenterBase;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PresenterFrSelectInstagramPhotos extends PresenterBase
{

    private FrSelectInstagramPhotos mFragment;
    /**
     * Created on first use by initRetrofitInterface and set back to null after the last page, so
     * it is either null or ready to use.
     */
    private RetrofitInterface mRetrofitInterface;

    public PresenterFrSelectInstagramPhotos(FrSelectInstagramPhotos fragment)
    {
        super(fragment.getActivity());
        mFragment = fragment;
        mCompositeDisposable = new CompositeDisposable();
    }

    private void initRetrofitInterface()
    {
        // The null check lets repeated getPhotos calls share one client until onNext clears the
        // field.
        if (mRetrofitInterface == null)
        {
            OkHttpClient httpClient = new OkHttpClient.Builder().build();

            mRetrofitInterface = new Retrofit.Builder()
                    .baseUrl("https://api.instagram.com")
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitInterface.class);
        }
    }

    @SuppressLint("CheckResult")
    public void getPhotos(String maxId)
    {
        initRetrofitInterface();
        String accessToken = getInstagramAccessToken();
        // The path and query are passed as a single string, and maxId is appended as the paging
        // value.
        String url = "/v1/users/self/media/recent/?access_token=" + accessToken + "&max_id=" + maxId;

        mRetrofitInterface.getInstagramPhotos(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InstagramResponse>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        // Adding the subscription to mCompositeDisposable keeps it with the
                        // presenter's other disposables, so it can be disposed along with them.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(InstagramResponse response)
                    {
                        // The first page creates the shared response. Each page, the first
                        // included, is then merged in by addNewMedia, and its return value goes to
                        // the fragment as dataSize.
                        if (Data.INSTAGRAM_RESPONSE == null)
                            Data.INSTAGRAM_RESPONSE = new InstagramResponse();

                        int dataSize = Data.INSTAGRAM_RESPONSE.addNewMedia(response);

                        // A null nextMaxId marks the last page.
                        if (Data.INSTAGRAM_RESPONSE.pagination.nextMaxId == null)
                            mRetrofitInterface = null;

                        mFragment.hideFooterProgress(true, dataSize);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // On failure the fragment gets false and a count of 0, and
                        // Data.INSTAGRAM_RESPONSE is left unchanged.
                        mFragment.hideFooterProgress(false, 0);
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

}
