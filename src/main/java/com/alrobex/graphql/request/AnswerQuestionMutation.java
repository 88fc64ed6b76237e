/*
 * Builds the answer_question mutation, whose input holds the question's id and the chosen answer.
 */
package com.alrobex.graphql.request;

import com.alrobex.dating.R;

public class AnswerQuestionMutation extends GraphqlMutation {
    public AnswerQuestionMutation(String questionId, Integer answer) {
        super(R.string.answer_question, new MutationInput(questionId, answer));
    }

    private static class MutationInput extends Input {
        String questionId;
        /**
         * Boxed, so a null answer can be passed in.
         */
        Integer answer;

        MutationInput(String questionId, Integer answer) {
            this.questionId = questionId;
            this.answer = answer;
        }
    }
}
