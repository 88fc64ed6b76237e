/*
 * Holds one question for display: id, text, answer texts and image URLs fixed at construction,
 * plus a checked answer that changes later.
 */
package com.alrobex.models;

import java.util.List;

/**
 * A question as AnswerChoicer shows it: two answers, one or two images, the checked answer.
 */
public class ChoicerQuestion {

    private final String id;
    private final String question;
    private final List<String> answers;
    private final List<String> imageUrls;
    /**
     * Null until an answer is set, so callers must treat null as nothing picked yet.
     */
    private Integer checkedAnswer;

    public ChoicerQuestion(String id, String question, List<String> answers, List<String> imageUrls) {
        this.id = id;
        this.question = question;
        this.answers = answers;
        this.imageUrls = imageUrls;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Two or more image URLs give true and a single URL gives false; imageUrls must not be null,
     * or size() throws.
     */
    public boolean isTwoImageVariants() {
        return imageUrls.size() > 1;
    }

    public Integer getCheckedAnswer() {
        return checkedAnswer;
    }

    public void setCheckedAnswer(Integer checkedAnswer) {
        this.checkedAnswer = checkedAnswer;
    }
}
