/*
 * Pairs paging info with a list of edges in public fields, settable directly or through the
 * constructor.
 */
package com.alrobex.models;

import java.util.List;

public class PageInfoEdges {

    public PageInfo pageInfo;
    public List<Edge> edges;

    public PageInfoEdges() {
    }

    public PageInfoEdges(PageInfo pageInfo, List<Edge> edges) {
        this.pageInfo = pageInfo;
        this.edges = edges;
    }
}
