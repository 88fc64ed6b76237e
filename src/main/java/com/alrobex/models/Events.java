package com.alrobex.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page-wise loaded list of events (the events connection).
 */
public class Events implements Serializable {

    private List<EventsEdge> edges = new ArrayList<>();
    private PageInfo pageInfo;

    public List<EventsEdge> getEdges() {
        return edges;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Appends a loaded page and takes over its page info.
     */
    public void addPage(Events page) {
        edges.addAll(page.edges);
        pageInfo = page.pageInfo;
    }

    public String getLastCursor() {
        return edges.isEmpty() ? null : edges.get(edges.size() - 1).getCursor();
    }
}
