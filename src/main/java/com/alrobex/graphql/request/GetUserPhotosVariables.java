package com.alrobex.graphql.request;

import java.util.List;

/**
 * Variables of get_user_photos and get_user_photos_first: the user id, the ids of photos already
 * loaded, and the page size. Null excludeIds or first are left out of the JSON.
 */
public class GetUserPhotosVariables {

    private String id;
    private List<String> excludeIds;
    private Integer first;

    public GetUserPhotosVariables(String id, List<String> excludeIds, Integer first) {
        this.id = id;
        this.excludeIds = excludeIds;
        this.first = first;
    }
}
