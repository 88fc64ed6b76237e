/*
 * Shows one row per answered question of a nearby profile, plus a progress footer row.
 * AdRecyclerBase keeps the items and the click listeners; this subclass builds holders by view
 * type and fills each answer row, naming the partner with the first name of the profile given to
 * the constructor.
 */
package com.alrobex.adapters.main.people_nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.AnswersNode;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.Question;

import java.util.List;

/**
 * A profile's answers (view type 1, an AnswersEdge each: the question, the partner's answer and the
 * viewer's) and the paging footer (view type 2).
 */
public class AdCommonAnswers extends AdRecyclerBase {

    private final PeopleAroundProfile mPeopleAroundProfile;

    public AdCommonAnswers(List<AdapterItem> items, PeopleAroundProfile peopleAroundProfile) {
        super(items);
        mPeopleAroundProfile = peopleAroundProfile;
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the footer type is checked; every other view type gets an answer row.
        if (viewType == AdapterItemTypes.FOOTER_PROGRESS) {
            return new ProgressViewHolder(inflater.inflate(R.layout.item_footer_progress_linear_gray, parent, false));
        }
        View view = inflater.inflate(R.layout.item_common_answer, parent, false);
        // Every answer row shares the one listener registered under the ITEM key.
        view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
        return new AnswerViewHolder(view);
    }

    private class AnswerViewHolder extends ViewHolder<AnswersEdge> {
        private final TextView mQuestion;
        private final TextView mPartnerAnswer;
        private final TextView mViewerAnswer;

        AnswerViewHolder(View itemView) {
            super(itemView);
            mQuestion = itemView.findViewById(R.id.item_answer_question);
            mPartnerAnswer = itemView.findViewById(R.id.item_answer_partner);
            mViewerAnswer = itemView.findViewById(R.id.item_answer_viewer);
        }

        @Override
        public void fillData(AnswersEdge value, int position) {
            // The edge is what the click listener receives.
            itemView.setTag(value);
            AnswersNode node = value.getNode();
            Question question = node.getQuestion();
            mQuestion.setText(question.getQuestion());
            // Fills the partner-answer string with the profile's first name and the text that the
            // question gives for the partner's answer value.
            mPartnerAnswer.setText(itemView.getContext().getString(R.string.answers_item_partner_answer,
                    mPeopleAroundProfile.getFirstName(), question.getAnswerText(node.getAnswer())));
            // The viewer's part is empty until they answer the question.
            Integer viewerAnswer = node.getViewerRelated() == null ? null : node.getViewerRelated().getAnswer();
            // getAnswerText is called with the viewer's value only when one exists; the empty text
            // also clears what a recycled holder showed before.
            mViewerAnswer.setText(viewerAnswer == null ? "" : itemView.getContext().getString(R.string.answers_item_viewer_answer, question.getAnswerText(viewerAnswer)));
        }
    }
}
