/*
 * Sends the viewer_questions GraphQL query through GraphqlSingleton and passes the outcome to the
 * fragment's startPlay. On success it collects the node of each answer edge on the viewer's
 * profile and passes true with that list. On failure it passes false with an empty list.
 */
package com.alrobex.presenters.for_fragments.main;

import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrImproveMatches;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.AnswersNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Logic of FrImproveMatches: loads the questions the viewer has left to answer.
 */
public class PresenterFrImproveMatches extends HelperBase {

    private final FrImproveMatches mFragment;

    public PresenterFrImproveMatches(FrImproveMatches fragment) {
        // HelperBase receives the fragment's activity at construction time, so the presenter
        // should be built once the fragment is attached to an activity.
        super(fragment.getActivity());
        mFragment = fragment;
    }

    /**
     * Hands the questions to the screen; a failed load hands it none, as not completed.
     */
    public void getViewerAnswers() {
        GraphqlSingleton.query(new ObserverBase(this, new GraphqlQuery(R.string.viewer_questions)) {
            @Override
            public void onError(Exception error) {
                // An empty list rather than null, so the screen can handle the list the same way
                // on both paths.
                mFragment.startPlay(false, new ArrayList<>());
            }

            @Override
            public void onSuccess(GraphqlData data) {
                // Nodes are added in edge order, so the screen gets the questions in the order the
                // server sent them.
                List<AnswersNode> nodes = new ArrayList<>();
                // Assumes viewer, profile, answers and edges are all present; a null anywhere in
                // this chain throws inside onSuccess.
                for (AnswersEdge edge : data.viewer.getProfile().getAnswers().getEdges()) {
                    nodes.add(edge.getNode());
                }
                mFragment.startPlay(true, nodes);
            }
        });
    }
}
