/*
 * Loads nearby people for the slider into the shared people-around list. The inherited
 * sIsFindPeopleAroundRequestStarted flag, also checked by the tiles helper, lets only one find
 * request run at a time. A call for a fresh list while one is running cancels it and starts over,
 * while a paging call at that time is dropped. Results get their shared fields and join the list,
 * and the fragment adapter learns whether entries were removed.
 */
package com.alrobex.helpers.for_fragments.main.people_nearby;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.people_nearby.FrPeopleNearbySlider;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.SharedFieldsUtils;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.HelperBase;
import com.alrobex.managers.pageable_lists.People;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HelperFrPeopleNearbySlider extends HelperBase {

    private FrPeopleNearbySlider mFragment;

    /**
     * The latest find request, kept so a fresh search can cancel it.
     */
    private Disposable mDisposable;

    public HelperFrPeopleNearbySlider(FrPeopleNearbySlider fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Stores the listener in an inherited field; the tiles helper's callbacks read that same
     * field.
     */
    public void setOnPeopleAroundProfilesDownloadListener(OnPeopleAroundProfilesDownloadListener onPeopleAroundProfilesDownloadListener) {
        sOnPeopleAroundProfilesDownloadListener = onPeopleAroundProfilesDownloadListener;
    }

    public void findPeopleAround(boolean isNewPeopleAround) {
        findPeopleAround(Constants.REQUEST_LIMIT, isNewPeopleAround);
    }

    public void findPeopleAround(int limit, boolean isNewPeopleAround) {
        if (!sIsFindPeopleAroundRequestStarted) {
            sIsFindPeopleAroundRequestStarted = true;
            if (isNewPeopleAround) {
                // A fresh search starts from an empty list; the second find-parameters argument is
                // the inverse of isNewPeopleAround, so paging calls pass true.
                People.getPeopleAroundProfiles().clear();
            }
            GraphqlSingleton.query(
                    new ObserverBase(this, new GraphqlQuery(R.string.find_people, Data.PROFILE.getFindParameters(limit, !isNewPeopleAround)) ) {
                        boolean mWasProfilesRemoval;

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            mDisposable = disposable;
                            // Added to the composite so unsubscribing the helper also cancels this
                            // request.
                            mCompositeDisposable.add(mDisposable);
                        }

                        @Override
                        public void onError(Exception e) {
                            // Only a fresh search tells the fragment about a failure; a failed
                            // page just frees the flag.
                            if (isNewPeopleAround) mFragment.updateAdapter(false, true);
                            sIsFindPeopleAroundRequestStarted = false;
                        }

                        @Override
                        public void onSuccess(GraphqlData data) {
                            SharedFieldsUtils.initSharedFields(data.viewer.peopleAround, data.nodes);
                            People.getPeopleAroundProfiles().addProfiles(data.viewer.peopleAround);
                            // Read right after adding, so it describes this batch.
                            mWasProfilesRemoval = People.getPeopleAroundProfiles().wasRemoval();
                            mFragment.updateAdapter(mWasProfilesRemoval, isNewPeopleAround);
                            sIsFindPeopleAroundRequestStarted = false;

                        }
                    });
        } else if (isNewPeopleAround) {
            // Removing the request from the composite also disposes it, so its callbacks never run
            // and cannot clear the flag later. The restart uses the default REQUEST_LIMIT, not the
            // limit passed in.
            if (mDisposable != null) mCompositeDisposable.remove(mDisposable);
            sIsFindPeopleAroundRequestStarted = false;
            findPeopleAround(true);
        }
    }
}
