/*
 * Loads a partner's photos for the tile grid with a GraphQL query and merges them into the given
 * profile. Like the slider helper, it guards against overlapping loads with the base helper's
 * in-progress flag, which is set before the query and cleared in both callbacks. A non-null first
 * replaces the photo list and rebuilds the adapter. A null first appends a page and hands the
 * footer progress the outcome and the count received. This helper only stores the shared download
 * listener and never calls it.
 */
package com.alrobex.helpers.for_fragments.main.people_nearby.photos;

import com.google.gson.Gson;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.people_nearby.photos.FrPartnerPhotosTiles;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.GetUserPhotosVariables;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.Photos;
import com.alrobex.models.Profile;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HelperFrPartnerPhotosTiles extends HelperBase {

    private FrPartnerPhotosTiles mFragment;

    public HelperFrPartnerPhotosTiles(FrPartnerPhotosTiles fragment) {
        super(fragment.getActivity());

        mFragment = fragment;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Overwrites the listener field held by the base helper, and null clears it. The slider helper
     * checks that field after each of its loads.
     */
    public void setOnUserPhotosDownloadListener(HelperBase.OnUserPhotosDownloadListener listener) {
        sOnUserPhotosDownloadListener = listener;
    }

    public void getUserPhotos(PeopleAroundProfile profile, List<String> photoIds, Integer first) {
        if (!sIsGetUserPhotosRequestStarted) {
            sIsGetUserPhotosRequestStarted = true;

            ObserverBase observer = new ObserverBase(this,
                    new GraphqlQuery(
                            first == null ? R.string.get_user_photos : R.string.get_user_photos_first,
                            new GetUserPhotosVariables(profile.getId(), photoIds, first))) {
                // Starts at 0 in every new observer, so an error always reports a count of 0.
                private int mPhotosSize;

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);

                    mCompositeDisposable.add(d);
                }

                @Override
                public void onError(Exception e) {
                    // The footer is told about the failure before the flag is cleared, so a retry
                    // started from the fragment's callback would still be ignored.
                    mFragment.hideFooterProgress(false, mPhotosSize);
                    sIsGetUserPhotosRequestStarted = false;
                }

                @Override
                public void onSuccess(GraphqlData data) {
                    Gson gson = new Gson();
                    // Reads the untyped node back as a Profile through a Gson tree and keeps its
                    // photos.
                    Photos photos = gson.fromJson(gson.toJsonTree(data.node), Profile.class).getPhotos();

                    // With first set, the existing edges are dropped, so the fetched page becomes
                    // the whole list.
                    if (first != null) {
                        profile.getPhotos().getEdges().clear();
                    }
                    profile.addPhotosNodes(photos);

                    mPhotosSize = photos.getEdges().size();

                    // A fresh load (first set) rebuilds the whole adapter. An appended page only
                    // updates the footer with its size, for example (true, 12).
                    if (first != null) {
                        mFragment.updateAdapter();
                    } else {
                        mFragment.hideFooterProgress(true, mPhotosSize);
                    }

                    sIsGetUserPhotosRequestStarted = false;
                }

            };
            GraphqlSingleton.query(observer);
        }
    }

}
