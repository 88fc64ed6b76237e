package com.alrobex.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The questions the viewer has left to answer (the questions connection of the viewer).
 */
public class Questions implements Serializable {

    private List<QuestionEdge> edges = new ArrayList<>();

    public List<QuestionEdge> getQuestionEdges() {
        return edges;
    }
}
