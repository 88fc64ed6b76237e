package com.alrobex.presenters.for_fragments.main.people_nearby.pages.answers;

import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersSame;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.PeopleAroundProfile;

/**
 * Logic of FrTabAnswersSame: pages in the partner's answers that the viewer answered alike.
 */
public class PresenterFrTabAnswersSame extends HelperBase {

    private final FrTabAnswersSame mFragment;

    public PresenterFrTabAnswersSame(FrTabAnswersSame fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    /**
     * Appends the page after the cursor to the profile's list; the tab then drops its progress
     * footer and shows the new rows.
     */
    public void getUserAnswers(PeopleAroundProfile profile, String after) {
        getUserAnswers(profile, "same", after, page ->
                mFragment.hideFooterProgress(page != null, page == null ? 0 : saveAnswers(profile.getAnswersSame(), page)));
    }
}
