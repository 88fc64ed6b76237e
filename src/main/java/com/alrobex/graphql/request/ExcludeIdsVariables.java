package com.alrobex.graphql.request;

import java.util.List;

/**
 * Variables of the paged user-list queries. A null list is left out of the JSON, which asks for
 * the first page.
 */
public class ExcludeIdsVariables {

    private List<String> excludeIds;

    public ExcludeIdsVariables(List<String> excludeIds) {
        this.excludeIds = excludeIds;
    }
}
