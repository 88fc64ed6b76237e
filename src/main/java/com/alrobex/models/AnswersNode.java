package com.alrobex.models;

import java.io.Serializable;

/**
 * A question and the answer given to it (1 left, 2 right, 0 skipped, null none).
 */
public class AnswersNode implements Serializable {

    private String id;
    private Question question;
    private Integer answer;

    public String getId() {
        return id;
    }

    public Question getQuestion() {
        return question;
    }

    public Integer getAnswer() {
        return answer;
    }

    public void setAnswer(Integer answer) {
        this.answer = answer;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }
}
