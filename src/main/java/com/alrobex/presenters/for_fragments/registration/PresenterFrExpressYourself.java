package com.alrobex.presenters.for_fragments.registration;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.registration.FrExpressYourself;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.Questions;

import java.util.Collections;

/**
 * Logic of FrExpressYourself: loads the questions registration has left to ask; the answers go
 * through HelperBase.answerQuestion.
 */
public class PresenterFrExpressYourself extends HelperBase {

    private final FrExpressYourself mFragment;

    public PresenterFrExpressYourself(FrExpressYourself fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    /**
     * Asks for as many unanswered questions as the app config's count lacks of the profile's
     * answers, for example 3 of 10 when 7 are given; none (or a failed load) skips the step.
     */
    public void getMissingQuestions() {
        int missing = Data.APP_CONFIG.getRegQuestionCount() - Data.PROFILE.getAnswers().getEdges().size();
        GraphqlQuery query = new GraphqlQuery(R.string.viewer_missing_questions, Collections.singletonMap("first", missing));
        GraphqlSingleton.query(new ObserverBase(this, query) {
            @Override
            public void onError(Exception error) {
                mFragment.startPlay(false, null);
            }

            @Override
            public void onSuccess(GraphqlData data) {
                Questions questions = data.viewer.questions;
                Data.QUESTIONS = questions;
                mFragment.startPlay(!questions.getQuestionEdges().isEmpty(), questions);
            }
        });
    }
}
