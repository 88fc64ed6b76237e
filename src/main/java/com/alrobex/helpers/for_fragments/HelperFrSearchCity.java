/*
 * Runs GraphQL city searches by keyword for the city search fragment and shows only the newest
 * request's results. Each call bumps a shared counter and captures its value, so a response that
 * arrives after a newer search has started is dropped.
 */
package com.alrobex.helpers.for_fragments;

import com.alrobex.dating.R;
import com.alrobex.fragments.FrSearchCity;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.HelperBase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HelperFrSearchCity extends HelperBase {

    private FrSearchCity mFragment;
    private int mRequestsCount;

    public HelperFrSearchCity(FrSearchCity fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
        mCompositeDisposable = new CompositeDisposable();
    }

    public void getCity(String keyword) {
        incrementRequestsCount();
        // Snapshot for this request: with searches 1 and 2 in flight, the response to 1 sees
        // counter 2 and is ignored.
        final int requestsCount = mRequestsCount;

        GraphqlSingleton.query(new ObserverBase(
                this,
                new GraphqlQuery(R.string.get_city, new GraphqlQuery.Variables(keyword))
        ) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(GraphqlData response) {
                if (requestsCount == mRequestsCount) {
                    // update cities in views of fragment
                    mFragment.updateViews(response.viewer.cities);
                }
            }

            @Override
            public void onError(Exception e) {}
        });
    }

    /**
     * Calling this without a new search makes every pending response stale, because none of them
     * can match the counter any more.
     */
    public void incrementRequestsCount() {
        mRequestsCount++;
    }
}
