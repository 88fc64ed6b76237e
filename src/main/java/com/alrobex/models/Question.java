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
}
