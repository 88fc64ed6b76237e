package com.alrobex.presenters.for_fragments.main.people_nearby.pages.answers;

import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersAll;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.PeopleAroundProfile;

/**
 * Logic of FrTabAnswersAll: pages in all the partner's answers.
 */
public class PresenterFrTabAnswersAll extends HelperBase {

    private final FrTabAnswersAll mFragment;

    public PresenterFrTabAnswersAll(FrTabAnswersAll fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    /**
     * Appends the page after the cursor to the profile's list; the tab then drops its progress
     * footer and shows the new rows.
     */
    public void getUserAnswers(PeopleAroundProfile profile, String after) {
        getUserAnswers(profile, null, after, page ->
                mFragment.hideFooterProgress(page != null, page == null ? 0 : saveAnswers(profile.getAnswersAll(), page)));
    }
}
