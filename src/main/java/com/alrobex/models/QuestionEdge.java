package com.alrobex.models;

import java.io.Serializable;

/**
 * One question of the questions connection.
 */
public class QuestionEdge implements Serializable {

    private QuestionNode node;

    public QuestionNode getQuestionNode() {
        return node;
    }
}
