package com.alrobex.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page-wise loaded list of answers (the answers connection).
 */
public class Answers implements Serializable {

    private List<AnswersEdge> edges = new ArrayList<>();
    private PageInfo pageInfo;
    /**
     * Of another user's answers: how many the viewer has not answered, how many alike (null when
     * not asked for).
     */
    private Integer noAnswerTotalCount;
    private Integer sameTotalCount;

    public List<AnswersEdge> getEdges() {
        return edges;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public Integer getNoAnswerTotalCount() {
        return noAnswerTotalCount;
    }

    public void setNoAnswerTotalCount(Integer noAnswerTotalCount) {
        this.noAnswerTotalCount = noAnswerTotalCount;
    }

    public Integer getSameTotalCount() {
        return sameTotalCount;
    }

    public void setSameTotalCount(Integer sameTotalCount) {
        this.sameTotalCount = sameTotalCount;
    }

    public void addEdges(List<AnswersEdge> newEdges) {
        edges.addAll(newEdges);
    }

    /**
     * The edge that answers the same question, or null.
     */
    public AnswersEdge findAnswer(AnswersEdge answer) {
        String questionId = answer.getNode().getQuestion().getId();
        for (AnswersEdge edge : edges) {
            if (edge.getNode().getQuestion().getId().equals(questionId)) {
                return edge;
            }
        }
        return null;
    }

    public void addEdgeToTop(AnswersEdge edge) {
        edges.add(0, edge);
    }

    public String getLastCursor() {
        return edges.isEmpty() ? null : edges.get(edges.size() - 1).getCursor();
    }
}
