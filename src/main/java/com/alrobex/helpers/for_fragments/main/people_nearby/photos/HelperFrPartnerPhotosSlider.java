/*
 * Loads a partner's photos with a GraphQL query, merges them into the given profile and refreshes
 * the slider fragment. A request-in-progress flag from the base helper keeps loads from
 * overlapping. It is set before the query is built and cleared in both the success and error
 * callbacks, so a call made while a load is pending is dropped. A non-null first marks a fresh
 * load that replaces the photo list and resets the slider, while null appends to it. After each
 * load the base helper's download listener, if set, gets the outcome and the number of photos
 * received.
 */
package com.alrobex.helpers.for_fragments.main.people_nearby.photos;

import com.google.gson.Gson;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.people_nearby.photos.FrPartnerPhotosSlider;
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

public class HelperFrPartnerPhotosSlider extends HelperBase {

    private FrPartnerPhotosSlider mFragment;

    public HelperFrPartnerPhotosSlider(FrPartnerPhotosSlider fragment) {
        super(fragment.getActivity());

        mFragment = fragment;
        // Collects the subscription of each query started here, added in onSubscribe.
        mCompositeDisposable = new CompositeDisposable();
    }

    public void getUserPhotos(PeopleAroundProfile profile, List<String> photoIds, Integer first) {
        if (!sIsGetUserPhotosRequestStarted) {
            sIsGetUserPhotosRequestStarted = true;

            // A null first picks the get_user_photos query, and a non-null one picks
            // get_user_photos_first. The same first also decides in onSuccess whether the list is
            // replaced.
            ObserverBase observer = new ObserverBase(this,
                    new GraphqlQuery(
                            first == null ? R.string.get_user_photos : R.string.get_user_photos_first,
                            new GetUserPhotosVariables(profile.getId(), photoIds, first))) {
                // Each call builds a new observer, so this is still 0 when onError runs and the
                // listener is told that 0 photos arrived.
                private int mPhotosSize;

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);

                    mCompositeDisposable.add(d);
                }

                @Override
                public void onError(Exception e) {
                    if (sOnUserPhotosDownloadListener != null) {
                        sOnUserPhotosDownloadListener.onUserPhotosDownload(false, mPhotosSize);
                    }

                    sIsGetUserPhotosRequestStarted = false;
                }

                @Override
                public void onSuccess(GraphqlData data) {
                    Gson gson = new Gson();
                    // Converts the untyped response node to a Gson tree and reads it as a Profile,
                    // keeping only its photos.
                    Photos photos = gson.fromJson(gson.toJsonTree(data.node), Profile.class).getPhotos();

                    // With first set, the old edges are cleared, so the fetched page replaces the
                    // list instead of extending it. For example, 10 shown and 5 fetched leaves 5.
                    if (first != null) {
                        profile.getPhotos().getEdges().clear();
                    }
                    profile.addPhotosNodes(photos);

                    mPhotosSize = photos.getEdges().size();

                    if (first != null) {
                        mFragment.resetPosition();
                        mFragment.toggleBottomViews(photos.getTotalCount());
                    }
                    mFragment.updateAdapter();

                    if (sOnUserPhotosDownloadListener != null) {
                        sOnUserPhotosDownloadListener.onUserPhotosDownload(true, mPhotosSize);
                    }

                    // Cleared last, so a new load cannot start while the fragment and listener are
                    // still being updated.
                    sIsGetUserPhotosRequestStarted = false;
                }

            };
            GraphqlSingleton.query(observer);
        }
    }

}
