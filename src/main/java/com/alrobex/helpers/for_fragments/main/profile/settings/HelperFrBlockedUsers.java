/*
 * Lists blocked users through the shared users-list helper, using the blocked_users query
 * resource, and unblocks a chosen user.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.helpers.for_fragments.main.HelperFrUsersList;
import com.alrobex.models.Counters;
import com.alrobex.models.PeopleAroundProfile;

public class HelperFrBlockedUsers extends HelperFrUsersList {

    public HelperFrBlockedUsers(FrUsersListBase fragment) {
        super(fragment);
        mQuery = R.string.blocked_users;
    }

    @Override
    public void removeUser(PeopleAroundProfile profile) {
        // Local state changes before the request: the profile is marked as not blocked and the
        // signed-in user's blocked counter drops by one.
        profile.getViewerRelated().setBlocked(false);
        Counters counters = Data.PROFILE.getCounters();
        counters.blockedUsersCount--;

        // The false argument makes the inherited blockUser call an unblock.
        blockUser(profile, false);
    }

}
