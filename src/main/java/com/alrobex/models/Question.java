package com.alrobex.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question with its answer texts and its one or two images.
 */
public class Question implements Serializable {

    private String id;
    private String question;
    private List<String> answers = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public List<String> getImages() {
        return images;
    }

    /** The text of an answer: 1 is the first, 2 the second; none (null, or 0 for a skip) is empty. */
    public String getAnswerText(Integer answer) {
        return answer != null && answer > 0 ? answers.get(answer - 1) : "";
    }

    public Question() {
    }

    /**
     * A question as a screen shows it, for the answer that is kept before the server's list comes.
     */
    public Question(String id, String question, List<String> answers, List<String> images) {
        this.id = id;
        this.question = question;
        this.answers = answers;
        this.images = images;
    }
}
