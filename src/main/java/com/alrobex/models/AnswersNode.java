package com.alrobex.models;

import java.io.Serializable;

/**
 * A question and the answer given to it (1 left, 2 right, 0 skipped, null none).
 */
public class AnswersNode implements Serializable {

    private String id;
    private String questionId;
    private Question question;
    private Integer answer;
    private AnswersViewerRelated viewerRelated;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public Integer getAnswer() {
        return answer;
    }

    public void setAnswer(Integer answer) {
        this.answer = answer;
    }

    /**
     * Of another user's answer: the viewer's own answer to the same question, or null.
     */
    public AnswersViewerRelated getViewerRelated() {
        return viewerRelated;
    }

    public void setViewerRelated(AnswersViewerRelated viewerRelated) {
        this.viewerRelated = viewerRelated;
    }
}
