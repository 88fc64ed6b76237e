/*
 * Lists hidden users through the shared users-list helper, using the hidden_users query resource,
 * and unhides a chosen user.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.profile.settings.FrHiddenUsers;
import com.alrobex.helpers.for_fragments.main.HelperFrUsersList;
import com.alrobex.models.Counters;
import com.alrobex.models.PeopleAroundProfile;

public class HelperFrHiddenUsers extends HelperFrUsersList {

    public HelperFrHiddenUsers(FrHiddenUsers fragment) {
        super(fragment);
        mQuery = R.string.hidden_users;
    }

    @Override
    public void removeUser(PeopleAroundProfile profile) {
        // Local state changes first: the profile's hidden flag is cleared and the signed-in user's
        // hidden counter drops by one.
        profile.getViewerRelated().setHidden(false);
        Counters counters = Data.PROFILE.getCounters();
        counters.hiddenUsersCount--;

        // The false argument makes the inherited hideUser call an unhide.
        hideUser(profile, false);
    }

}
