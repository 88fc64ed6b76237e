package com.alrobex.presenters.for_fragments.main.people_nearby.answers;

import com.alrobex.fragments.main.people_nearby.answers.FrQuestions;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.Answers;
import com.alrobex.models.PeopleAroundProfile;

/**
 * Logic of FrQuestions: pages in the partner's answers that the viewer has not answered; answers
 * and skips go through HelperBase.answerQuestion.
 */
public class PresenterFrQuestion extends HelperBase {

    private final FrQuestions mFragment;
    private boolean mIsUserAnswersRequestStarted;

    public PresenterFrQuestion(FrQuestions fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    /**
     * Appends the page after the cursor to the profile's no-answer list and hands the screen the
     * number of new edges, with whether the list had that next page (false on an error).
     */
    public void getUserAnswers(PeopleAroundProfile profile, String after) {
        Answers answers = profile.getAnswersNoAnswer();
        boolean hasNextPage = answers.getPageInfo().getHasNextPage();
        mIsUserAnswersRequestStarted = true;
        getUserAnswers(profile, "noAnswer", after, page -> {
            mIsUserAnswersRequestStarted = false;
            mFragment.updateViews(hasNextPage && page != null, page == null ? 0 : saveAnswers(answers, page));
        });
    }

    public boolean isUserAnswersRequestStarted() {
        return mIsUserAnswersRequestStarted;
    }
}
