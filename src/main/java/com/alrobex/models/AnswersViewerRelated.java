package com.alrobex.models;

import java.io.Serializable;

/**
 * The viewer's own answer to the question of another user's answer (1 left, 2 right, null none).
 */
public class AnswersViewerRelated implements Serializable {

    private Integer answer;

    public Integer getAnswer() {
        return answer;
    }

    public void setAnswer(Integer answer) {
        this.answer = answer;
    }
}
