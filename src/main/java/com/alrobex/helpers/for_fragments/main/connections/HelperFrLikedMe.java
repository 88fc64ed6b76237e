/*
 * Lists people who liked the profile's photos. Each page asks connection_section for photo_like
 * notifications and skips ids already shown. Removing a user deletes that person's photo_like
 * notification through the inherited removeNotifications.
 */
package com.alrobex.helpers.for_fragments.main.connections;

import com.alrobex.constants.Constants;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.for_fragments.main.HelperFrUsersList;
import com.alrobex.models.PeopleAroundProfile;

import java.util.Collections;

public class HelperFrLikedMe extends HelperFrUsersList {

    public HelperFrLikedMe(FrUsersListBase frUsersListBase) {
        super(frUsersListBase);
        mQuery = R.string.connection_section;
    }

    @Override
    public void getNextUsers() {
        // The faved-me and viewed-me helpers send the same query; only this notification type
        // differs.
        Constants.NotificationType type = Constants.NotificationType.photo_like;
        zipUsersAndCounters(GraphqlSingleton.queryObservable(new GraphqlQuery(mQuery, new ConnectionVariables(getExcludeIds(), type))));
    }

    @Override
    public void removeUser(PeopleAroundProfile profile) {
        // Clears only the photo_like notification, and only for this one profile id.
        removeNotifications(Collections.singletonList(Constants.NotificationType.photo_like), Collections.singletonList(profile.getId()));
    }
}
