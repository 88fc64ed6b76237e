package com.alrobex.presenters.for_fragments.main.people_nearby.pages.answers;

import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersDifferent;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.PeopleAroundProfile;

/**
 * Logic of FrTabAnswersDifferent: pages in the partner's answers that the viewer answered unlike.
 */
public class PresenterFrTabAnswersDifferent extends HelperBase {

    private final FrTabAnswersDifferent mFragment;

    public PresenterFrTabAnswersDifferent(FrTabAnswersDifferent fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    /**
     * Appends the page after the cursor to the profile's list; the tab then drops its progress
     * footer and shows the new rows.
     */
    public void getUserAnswers(PeopleAroundProfile profile, String after) {
        getUserAnswers(profile, "different", after, page ->
                mFragment.hideFooterProgress(page != null, page == null ? 0 : saveAnswers(profile.getAnswersDifferent(), page)));
    }
}
