package com.alrobex.presenters.for_fragments.main.quick_match;

import com.alrobex.dating.R;
import com.alrobex.fragments.main.quick_match.FrTabMatches;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.SharedFieldsUtils;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.Edge;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.presenters.PresenterBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads quick-match pages into the shared People.getQuickMatches() list.
 */
public class PresenterFrTabMatches extends PresenterBase {

    private FrTabMatches mFragment;
    private boolean mIsLoading;

    public PresenterFrTabMatches(FrTabMatches fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void getQuickMatches() {
        // mIsLoading blocks a second request while one is in flight. When no page is left or a
        // load is running, the deck is told at once that loading is done.
        if (People.getQuickMatches().hasNextPage() && !mIsLoading) {
            mIsLoading = true;

            GraphqlSingleton.query(new ObserverBase(this, new GraphqlQuery(R.string.quick_matches)) {
                @Override
                public void onNext(GraphqlData data) {
                    SharedFieldsUtils.initSharedFields(data.viewer.quickMatches, data.nodes);

                    People.getQuickMatches().setHasNextPage(data.viewer.quickMatches.pageInfo.getHasNextPage());
                    // Profiles already liked or already in the list are skipped, so a repeated
                    // page adds no duplicates.
                    for (PeopleAroundProfile profile : filterLiked(data.viewer.quickMatches.edges)) {
                        if (!People.getQuickMatches().contains(profile)) {
                            People.getQuickMatches().add(profile);
                        }
                    }

                    mFragment.getQuickMatchDeck().onProfilesLoaded();
                    mIsLoading = false;
                }

                @Override
                public void onError(Exception e) {
                    // Resetting the flag lets the next call retry, and hasNextPage is left as it
                    // was.
                    mIsLoading = false;
                }
            });
        } else {
            mFragment.getQuickMatchDeck().onProfilesLoaded();
        }
    }

    private List<PeopleAroundProfile> filterLiked(List<Edge> edges) {
        List<PeopleAroundProfile> profiles = new ArrayList<>();

        for (Edge edge : edges) {
            PeopleAroundProfile profile = edge.node;

            // Liked users are matched by profile id, not by profile object.
            if (!mLikedUsers.contains(profile.getId())) {
                profiles.add(profile);
            }
        }

        return profiles;
    }
}
