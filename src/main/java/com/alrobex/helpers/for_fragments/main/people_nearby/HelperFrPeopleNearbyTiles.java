/*
 * Feeds the nearby tiles grid from the shared people-around list in two ways. findPeopleAround
 * appends a page under the same inherited in-flight flag as the slider helper, then hides the
 * footer spinner and informs any registered download listener. updatePeopleAround reloads and
 * replaces the whole list, and unsubscribePeopleAroundUpdate can cancel that reload.
 * mIsAlreadyUpdating marks a reload whose result may still be applied.
 */
package com.alrobex.helpers.for_fragments.main.people_nearby;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.people_nearby.FrPeopleNearbyTiles;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.SharedFieldsUtils;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.HelperBase;
import com.alrobex.managers.pageable_lists.People;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HelperFrPeopleNearbyTiles extends HelperBase {

    private FrPeopleNearbyTiles mFragment;

    /**
     * Holds only the latest updatePeopleAround request; page requests are not kept here.
     */
    private Disposable mDisposable;
    /**
     * True from the moment a reload subscribes until it finishes or is cancelled.
     */
    private boolean mIsAlreadyUpdating;

    public HelperFrPeopleNearbyTiles(FrPeopleNearbyTiles fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void unsubscribeAll() {
        // Cleared first because disposed requests never reach onSuccess or onError, which would
        // leave the flag set and block every later page load.
        sIsFindPeopleAroundRequestStarted = false;
        super.unsubscribeAll();
    }

    public void findPeopleAround(int limit) {
        // Calls made while a page is loading are ignored, not queued.
        if (!sIsFindPeopleAroundRequestStarted) {
            sIsFindPeopleAroundRequestStarted = true;
            GraphqlSingleton.query(
                    new ObserverBase(this, new GraphqlQuery(R.string.find_people, Data.PROFILE.getFindParameters(limit, true)) ) {
                        boolean mWasProfilesRemoval;

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            mCompositeDisposable.add(disposable);
                        }

                        @Override
                        public void onError(Exception e) {
                            // mWasProfilesRemoval still holds its default false unless onSuccess
                            // set it.
                            mFragment.hideFooterProgress(false, 0, mWasProfilesRemoval);
                            if (sOnPeopleAroundProfilesDownloadListener != null) sOnPeopleAroundProfilesDownloadListener.onPeopleAroundProfilesDownload(false, mWasProfilesRemoval);
                            sIsFindPeopleAroundRequestStarted = false;
                        }

                        @Override
                        public void onSuccess(GraphqlData data) {
                            SharedFieldsUtils.initSharedFields(data.viewer.peopleAround, data.nodes);
                            People.getPeopleAroundProfiles().addProfiles(data.viewer.peopleAround);
                            mWasProfilesRemoval = People.getPeopleAroundProfiles().wasRemoval();
                            // The count is the size of this response's edges, not how much the
                            // list grew.
                            int addedItemsCount = data.viewer.peopleAround.edges.size();
                            mFragment.hideFooterProgress(true, addedItemsCount, mWasProfilesRemoval);
                            if (sOnPeopleAroundProfilesDownloadListener != null) sOnPeopleAroundProfilesDownloadListener.onPeopleAroundProfilesDownload(true, mWasProfilesRemoval);
                            // The flag is freed last, after the fragment and the listener have
                            // handled the batch.
                            sIsFindPeopleAroundRequestStarted = false;
                        }
                    });
        }
    }

    public void updatePeopleAround() {
        // The reload uses the one-argument find parameters and ignores the page flag, so it can
        // overlap a page load.
        GraphqlSingleton.query(new ObserverBase(this, new GraphqlQuery(R.string.find_people, Data.PROFILE.getFindParameters(false)) ) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposable = disposable;
                mCompositeDisposable.add(mDisposable);
                mIsAlreadyUpdating = true;
            }

            @Override
            public void onError(Exception e) {
                stopRequest();
            }

            @Override
            public void onSuccess(GraphqlData data) {
                // A cleared flag means unsubscribePeopleAroundUpdate ran in the meantime, so the
                // response is dropped and the list is only redrawn with false.
                if (mIsAlreadyUpdating) {
                    SharedFieldsUtils.initSharedFields(data.viewer.peopleAround, data.nodes);
                    // The list is cleared only once new data has arrived, so the grid keeps the
                    // old profiles while it waits.
                    People.getPeopleAroundProfiles().clear();
                    People.getPeopleAroundProfiles().addProfiles(data.viewer.peopleAround);
                    mFragment.updateList(true);
                    mIsAlreadyUpdating = false;
                } else {
                    stopRequest();
                }
            }

            // Ends a reload without changing the list.
            private void stopRequest() {
                mFragment.updateList(false);
                mIsAlreadyUpdating = false;
            }
        });
    }

    /**
     * Disposes only the last tracked reload; clearing the flag as well makes any late result be
     * ignored.
     */
    public void unsubscribePeopleAroundUpdate() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mIsAlreadyUpdating = false;
    }
}
