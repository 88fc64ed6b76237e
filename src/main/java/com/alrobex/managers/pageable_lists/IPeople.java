package com.alrobex.managers.pageable_lists;

import com.alrobex.models.PageInfoEdges;

import java.util.List;

/**
 * Paging side of a profile list: the list is loaded page by page, each request excluding the
 * profiles already loaded.
 */
public interface IPeople {

    boolean hasNextPage();

    /**
     * Ids of the profiles already in the list, sent with the next page request.
     */
    List<String> getExcludeIds();

    /**
     * Appends a page from the server and takes over its has-next-page flag.
     */
    void addProfiles(PageInfoEdges pageInfoEdges);
}
