/*
 * Links profiles in a paged result to their City objects, which arrive once in a separate nodes
 * list, and fills missing notification entries with placeholders.
 */
package com.alrobex.graphql;

import com.alrobex.models.City;
import com.alrobex.models.Edge;
import com.alrobex.models.Nodes;
import com.alrobex.models.NotificationItem;
import com.alrobex.models.PageInfoEdges;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.ViewerRelatedNotifications;

import java.util.HashMap;
import java.util.Map;

public class SharedFieldsUtils {

    public static void initSharedFields(PageInfoEdges pageInfo, Nodes nodes) {
        // Keyed by city id, so on a duplicate id the later city wins.
        Map<String, City> cityMap = new HashMap<>(nodes.cities.size());
        for (City city : nodes.cities) {
            cityMap.put(city.getId(), city);
        }

        for (Edge edge : pageInfo.edges) {
            PeopleAroundProfile profile = edge.node;
            // A profile whose city id is absent from the list gets a null city.
            profile.setCity(cityMap.get(profile.getCityId()));

            initEmptyFields(profile);
        }
    }

    /**
     * Each missing favorite, photoLike or profileVisit entry becomes an empty NotificationItem
     * flagged isDefaultValues, so later code can tell a placeholder from server data. Existing
     * entries are left as they are. Requires viewerRelated and its notifications to be non-null.
     */
    public static void initEmptyFields(PeopleAroundProfile profile) {
        ViewerRelatedNotifications viewerRelatedNotifications = profile.getViewerRelated().getNotifications();
        if (viewerRelatedNotifications.favorite == null) {
            viewerRelatedNotifications.favorite = new NotificationItem();
            viewerRelatedNotifications.favorite.isDefaultValues = true;
        }
        if (viewerRelatedNotifications.photoLike == null) {
            viewerRelatedNotifications.photoLike = new NotificationItem();
            viewerRelatedNotifications.photoLike.isDefaultValues = true;
        }
        if (viewerRelatedNotifications.profileVisit == null) {
            viewerRelatedNotifications.profileVisit = new NotificationItem();
            viewerRelatedNotifications.profileVisit.isDefaultValues = true;
        }
    }
}
