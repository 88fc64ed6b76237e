package com.alrobex.presenters.for_fragments.main.profile;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.profile.FrMyAnswers;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.Answers;

import java.util.Collections;

/**
 * Logic of FrMyAnswers: loads the viewer's answers page by page into Data.PROFILE; the first page
 * as soon as the screen is made.
 */
public class PresenterFrMyAnswers extends HelperBase {

    private final FrMyAnswers mFragment;

    public PresenterFrMyAnswers(FrMyAnswers fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
        getMyAnswers(null);
    }

    /**
     * Without a cursor the first page replaces the answers of the profile; a later page is
     * appended with its page info.
     */
    public void getMyAnswers(String after) {
        GraphqlQuery query = new GraphqlQuery(R.string.viewer_answers, Collections.singletonMap("after", after));
        GraphqlSingleton.query(new ObserverBase(this, query) {
            @Override
            public void onError(Exception error) {
                // A page that did not come takes its progress footer away, so that scrolling asks again.
                if (after != null) {
                    mFragment.notifyAnswersInserted(false);
                }
            }

            @Override
            public void onSuccess(GraphqlData data) {
                Answers page = data.viewer.getProfile().getAnswers();
                if (after == null) {
                    Data.PROFILE.setAnswers(page);
                } else {
                    Answers answers = Data.PROFILE.getAnswers();
                    answers.addEdges(page.getEdges());
                    answers.setPageInfo(page.getPageInfo());
                }
                // The rows are rebuilt from the profile's answers, which drops the progress footer.
                mFragment.notifyAnswersInserted(true);
            }
        });
    }
}
