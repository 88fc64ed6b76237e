/*
 * Lists the viewer's own answers, each row showing a question and the text of the chosen answer,
 * with a separate progress footer row type. refreshItems rebuilds the rows from the profile held
 * in Data.PROFILE, so calling it after that profile's answers change brings the list up to date.
 */
package com.alrobex.adapters.main.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.Answers;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.AnswersNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewer's answers (view type 1, an AnswersEdge each) and the paging footer (view type 2).
 */
public class AdMyAnswers extends AdRecyclerBase {

    /**
     * Rebuilds the rows from the answers of Data.PROFILE.
     */
    public void refreshItems() {
        // The new list holds only ITEM rows in edge order; a footer row present before is not
        // carried over.
        List<AdapterItem> items = new ArrayList<>();
        Answers answers = Data.PROFILE.getAnswers();
        for (AnswersEdge edge : answers.getEdges()) {
            items.add(new AdapterItem<>(edge, AdapterItemTypes.ITEM));
        }
        setItems(items);
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The footer is the one type tested; all others fall through to an answer row.
        if (viewType == AdapterItemTypes.FOOTER_PROGRESS) {
            return new ProgressViewHolder(inflater.inflate(R.layout.item_footer_progress_linear_gray, parent, false));
        }
        View view = inflater.inflate(R.layout.item_my_answer, parent, false);
        // All answer rows share the listener registered under the ITEM key.
        view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
        return new AnswerViewHolder(view);
    }

    private class AnswerViewHolder extends ViewHolder<AnswersEdge> {
        private TextView mQuestion;
        private TextView mAnswer;

        AnswerViewHolder(View itemView) {
            super(itemView);
            mQuestion = itemView.findViewById(R.id.item_answer_question);
            mAnswer = itemView.findViewById(R.id.item_answer_text);
        }

        @Override
        public void fillData(AnswersEdge value, int position) {
            // The edge is what the click listener receives.
            itemView.setTag(value);
            AnswersNode node = value.getNode();
            mQuestion.setText(node.getQuestion().getQuestion());
            // The stored answer value is turned into display text by the question itself.
            mAnswer.setText(node.getQuestion().getAnswerText(node.getAnswer()));
        }
    }
}
